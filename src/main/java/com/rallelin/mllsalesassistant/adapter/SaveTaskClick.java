/*
 * Save button on a row: it hides the keyboard, has the adapter validate the row's task, and either
 * toasts the validation message or asks for confirmation. Confirming hands over to
 * ConfirmSaveClick, which performs the save; cancelling does nothing.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class SaveTaskClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    SaveTaskClick(CudanListAdapter owner, TaskInfoModle taskInfo) {
        this.owner = owner;
        this.taskInfo = taskInfo;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboard();
        // validateTask returns null when the task passes, and an error message to show otherwise.
        String s = owner.validateTask(taskInfo);
        if (s != null) {
            // Nothing is sent while validation fails.
            Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
            return;
        } else {
            s = owner.activity.getResources().getString(R.string.task_confirm);
            (new AlertDialogBuilder(owner.activity)).build().setMessage(s).setPositiveButton("\u786E\u5B9A", new ConfirmSaveClick(this)).setNegativeButton("\u53D6\u6D88", new CancelSaveClick(this)).show();
            return;
        }
    }

    final TaskInfoModle taskInfo;
}
