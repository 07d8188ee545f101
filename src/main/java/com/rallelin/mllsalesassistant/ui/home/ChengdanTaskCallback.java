/*
 * Receives the result of the task-list request for ChengdanActivity. On success it stores the list
 * in the activity and closes the loading dialog. It then either expands the first task and hands
 * the list to the adapter, or shows the no-data view when the list is empty. On failure it closes
 * the dialog and shows the error text as a short toast.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.utils.PreferenceHelper;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ChengdanTaskCallback implements TaskListCallback {
    final ChengdanActivity activity;

    ChengdanTaskCallback(ChengdanActivity chengdanActivity) {
        this.activity = chengdanActivity;
    }

    @Override
    public void onSuccess(List<TaskListModle> chengdanTaskList) {
        activity.taskLists = chengdanTaskList;
        LoadingDialog.dismissLoadingDialog();
        // The list must not be null, since size() is called on it directly; with zero tasks the
        // adapter is not given the list and keeps whatever it held before.
        if (activity.taskLists.size() > 0) {
            // Only the first task is set open; with three tasks, for example, index 0 is opened
            // and indexes 1 and 2 keep their state.
            activity.taskLists.get(0).setOpen(true);
            activity.adapter.setTaskList(activity.taskLists);
            activity.noDataView.setVisibility(View.GONE);
            // The guide overlay appears while the "chengdan" lead preference is true, which is its
            // default, and the same key is passed to createMaskingPopup.
            if ((Boolean) PreferenceHelper.getLeadPreference(activity.context, "chengdan", true)) {
                PopupHelper.createMaskingPopup(activity.context, R.drawable.chengdan, "chengdan")
                        .showAtLocation(activity.titleView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        LoadingDialog.dismissLoadingDialog();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
