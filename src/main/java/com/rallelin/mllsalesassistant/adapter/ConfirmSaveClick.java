/*
 * Confirm button of the save dialog: it shows a loading dialog, then sends the row's task through
 * the adapter's task provider with the logged-in user's token. SaveTaskCallback handles the result
 * and dismisses the dialog.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

class ConfirmSaveClick
        implements android.view.View.OnClickListener {
    final SaveTaskClick outer;

    @Override
    public void onClick(View view) {
        LoadingDialog.showLoadingDialog(outer.owner.activity, "\u6B63\u5728\u4FDD\u5B58", false);
        UserModle usermodle = (UserModle) MllApplication.getInstance().getValue("LOGIN_USER");
        outer.owner.taskProvider.saveTaskInfo(usermodle.getToken(), outer.taskInfo, new SaveTaskCallback(this));
    }

    ConfirmSaveClick(SaveTaskClick savetaskclick) {
        outer = savetaskclick;
    }
}
