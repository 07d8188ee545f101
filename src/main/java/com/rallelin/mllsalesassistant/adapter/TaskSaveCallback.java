/*
 * Finishes a confirmed task save. It dismisses the loading dialog that SaveConfirmListener opened.
 * On success it logs an analytics event, refreshes the adapter, broadcasts "taskconfirm" and shows
 * a success toast. On failure it shows the server message.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoDetailCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

class TaskSaveCallback implements TaskInfoDetailCallback {

    final SaveConfirmListener parent;

    TaskSaveCallback(SaveConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(TaskInfoModle taskDetail) {
        // The dialog is dismissed first on both paths, so the UI is unblocked whatever the
        // outcome.
        LoadingDialog.dismissLoadingDialog();
        MobclickAgent.onEvent(parent.parent.owner.activity, "chengdan_save");
        // Refreshing before the broadcast means the list has reloaded before other receivers
        // react.
        parent.parent.owner.refresh();
        // An implicit broadcast with action "taskconfirm" lets other components listening for it
        // update after a save.
        parent.parent.owner.activity.sendBroadcast(new Intent("taskconfirm"));
        Toast.makeText(parent.parent.owner.activity, "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        LoadingDialog.dismissLoadingDialog();
        Toast.makeText(parent.parent.owner.activity, message,
                Toast.LENGTH_SHORT).show();
    }
}
