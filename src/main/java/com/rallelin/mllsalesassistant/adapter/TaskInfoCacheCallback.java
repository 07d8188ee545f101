/*
 * Stores the task detail loaded for one task row in the adapter's taskInfoMap, keyed by task id,
 * then asks the list to rebind so the row can show it. On failure it only shows the server
 * message.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

class TaskInfoCacheCallback implements TaskInfoCallback {

	final TaskListAdapter owner;
	final TaskListModle taskList;

	TaskInfoCacheCallback(TaskListAdapter owner, TaskListModle taskList) {
        this.owner = owner;
        this.taskList = taskList;
	}

	@Override
	public void onSuccess(TaskInfoModle taskInfo) {
        // Using the task id as the key means a later load for the same task replaces the earlier
        // entry.
        owner.taskInfoMap.put(taskList.getTaskId(), taskInfo);
        owner.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String message) {
        // The map is left unchanged on failure, so the row keeps whatever it showed before.
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
	}

}
