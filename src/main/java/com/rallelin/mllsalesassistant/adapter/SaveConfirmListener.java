/*
 * Starts saving a task's info once the user confirms the save dialog. It shows a loading dialog,
 * then calls the task provider with the logged-in user's token. TaskSaveCallback dismisses the
 * dialog on both success and failure.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

class SaveConfirmListener implements View.OnClickListener {

    final TaskSaveClickListener parent;

    SaveConfirmListener(TaskSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.showLoadingDialog(parent.owner.activity, "正在保存", false);
        // The logged-in user is read from the application attribute "LOGIN_USER" each time, so the
        // current token is used.
        UserModle user = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
        parent.owner.taskProvider.saveTaskInfo(user.getToken(), parent.taskInfo,
                new TaskSaveCallback(this));
    }
}
