package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

/**
 * Replaces the adapter's task list and redraws it; an empty result is also broadcast.
 */
class TaskListCallback
        implements com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback {
    final CudanListAdapter owner;

    @Override
    public void onSuccess(List<TaskListModle> list) {
        // The dialog is closed first on both paths, so it goes whether the result is empty, full
        // or failed.
        LoadingDialog.dismissLoadingDialog();
        // The list is replaced even when empty, so old rows are dropped.
        owner.taskList = list;
        // The callback must pass a non-null list, since size() is called on it.
        if (owner.taskList.size() > 0) {
            owner.self.notifyDataSetChanged();
            return;
        } else {
            // The rows of the saved tasks go, and the "taskcudannodata" broadcast shows the
            // empty view.
            owner.self.notifyDataSetChanged();
            owner.activity.sendBroadcast(new Intent("taskcudannodata"));
            return;
        }
    }

    @Override
    public void onFailure(String s) {
        // On failure owner.taskList stays as it was, and only a toast is shown.
        LoadingDialog.dismissLoadingDialog();
        Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    TaskListCallback(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}
