/*
 * Validates a task's info when the save button is tapped. If validation passes, it asks for
 * confirmation. The confirm button leads to SaveConfirmListener and the save request. Cancel runs
 * a listener that does nothing.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class TaskSaveClickListener implements View.OnClickListener {

	final TaskInfoModle taskInfo;
	final TaskListAdapter owner;

	TaskSaveClickListener(TaskListAdapter owner,
			TaskInfoModle taskInfo) {
        this.owner = owner;
        this.taskInfo = taskInfo;
	}

	@Override
	public void onClick(View v) {
        // The keyboard is hidden first, so the toast or dialog is not covered by it.
        owner.hideKeyboard();

        // checkTaskInfo returns null for valid input and an error text otherwise. An error stops
        // the flow here with a toast and no dialog.
        String message = owner.checkTaskInfo(taskInfo);
		if (message != null) {
            Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
			return;
		}

		String alert = owner.activity.getResources().getString(
				R.string.task_confirm);
		AlertDialogBuilder builder = new AlertDialogBuilder(owner.activity);
		builder.build().setTitle(alert)
				.setPositiveButton("确定", new SaveConfirmListener(this))
				.setNegativeButton("取消", new DialogCancelListener(this)).show();

	}
}
