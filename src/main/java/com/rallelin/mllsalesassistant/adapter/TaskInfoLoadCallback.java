/*
 * Caches a task's loaded detail in the adapter's taskInfoCache under the task list entry's id and
 * redraws the list. A failure only shows the message as a toast and leaves the cache unchanged.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

class TaskInfoLoadCallback
        implements com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoCallback {
    final CudanListAdapter owner;

    @Override
    public void onSuccess(TaskInfoModle taskinfomodle) {
        owner.taskInfoCache.put(taskList.getTaskId(), taskinfomodle);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    final TaskListModle taskList;

    TaskInfoLoadCallback(CudanListAdapter cudanlistadapter, TaskListModle tasklistmodle) {
        owner = cudanlistadapter;
        taskList = tasklistmodle;
    }
}
