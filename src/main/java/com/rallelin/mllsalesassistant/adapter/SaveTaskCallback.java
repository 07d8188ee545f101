/*
 * Finishes the save started by ConfirmSaveClick, dismissing the loading dialog first in both
 * outcomes. On success it logs the "cudan_save" event, reloads the adapter's tasks, broadcasts a
 * "taskconfirm" intent and shows a short confirmation toast. On failure it shows the returned
 * message as a toast.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoDetailCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

class SaveTaskCallback
        implements TaskInfoDetailCallback {
    final ConfirmSaveClick outer;

    @Override
    public void onSuccess(TaskInfoModle taskinfomodle) {
        LoadingDialog.dismissLoadingDialog();
        MobclickAgent.onEvent(outer.outer.owner.activity, "cudan_save");
        outer.outer.owner.refreshTasks();
        outer.outer.owner.activity.sendBroadcast(new Intent("taskconfirm"));
        Toast.makeText(outer.outer.owner.activity, "\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String s) {
        LoadingDialog.dismissLoadingDialog();
        Toast.makeText(outer.outer.owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    SaveTaskCallback(ConfirmSaveClick confirmsaveclick) {
        outer = confirmsaveclick;
    }
}
