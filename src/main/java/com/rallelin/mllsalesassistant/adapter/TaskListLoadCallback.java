package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

/**
 * Replaces the adapter's task list; an empty result is broadcast instead of redrawn.
 */
class TaskListLoadCallback
        implements com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback {
    final CudanListAdapter owner;

    @Override
    public void onSuccess(List<TaskListModle> list) {
        LoadingDialog.dismiss();
        // The list is replaced even when empty, so old rows are dropped.
        owner.taskList = list;
        if (owner.taskList.size() > 0) {
            owner.adapter.notifyDataSetChanged();
            return;
        } else {
            // Only the "taskcudannodata" broadcast marks the empty case; the adapter is not
            // notified here.
            owner.context.sendBroadcast(new Intent("taskcudannodata"));
            return;
        }
    }

    @Override
    public void onFailure(String s) {
        LoadingDialog.dismiss();
        Toast.makeText(owner.context, s, 0).show();
    }

    TaskListLoadCallback(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}
