/*
 * Completes a task-list load for TaskListAdapter, dismissing the loading dialog first in both
 * outcomes. On failure the current list is kept and the message appears as a short toast.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

/**
 * Receives the task list: it replaces the adapter's list and redraws it, and broadcasts
 * "taskchengdannodata" as well when the list is empty.
 */
class TaskListLoadCallback implements TaskListCallback {

	final TaskListAdapter owner;

	TaskListLoadCallback(TaskListAdapter owner) {
        this.owner = owner;
    }

	@Override
	public void onSuccess(List<TaskListModle> taskList) {
        LoadingDialog.dismissLoadingDialog();
        // The new list replaces the old one before any redraw, so the redraw sees only the new
        // entries.
        this.owner.taskList = taskList;
		if (this.owner.taskList.size() > 0) {
            this.owner.self.notifyDataSetChanged();
		} else {
            // Redrawing happens in both branches, so an empty result clears the rows before the
            // broadcast goes out.
            this.owner.self.notifyDataSetChanged();
            this.owner.activity.sendBroadcast(new Intent("taskchengdannodata"));
		}
	}

	@Override
	public void onFailure(String message) {
        LoadingDialog.dismissLoadingDialog();
        Toast.makeText(this.owner.activity, message, Toast.LENGTH_SHORT)
				.show();
	}
}
