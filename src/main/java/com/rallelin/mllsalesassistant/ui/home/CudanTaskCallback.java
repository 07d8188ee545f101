/*
 * Receives the task list requested for CudanActivity and dismisses the loading dialog on both
 * success and failure. On success it stores the list in the activity, hands it to the adapter and
 * toggles the no-data view.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.utils.PreferenceHelper;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class CudanTaskCallback implements TaskListCallback {

	final CudanActivity activity;

	CudanTaskCallback(CudanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<TaskListModle> taskListModles) {
		LoadingDialog.dismissLoadingDialog();
		activity.taskList = taskListModles;
		// With at least one task, the first one is flagged open before the adapter gets the list.
		if (activity.taskList.size() > 0) {
			activity.taskList.get(0).setOpen(true);
			activity.adapter.setTaskList(activity.taskList);
			activity.noDataView.setVisibility(View.GONE);
			// The "cudan" lead preference defaults to true when unset, so without a stored value
			// the masking popup is shown, anchored top-centre on the title view. The helper
			// receives the same key.
			boolean isCudanOpen = (Boolean) PreferenceHelper.getLeadPreference(activity.context, "cudan", true);
			if (isCudanOpen) {
				final PopupWindow popup = PopupHelper.createMaskingPopup(activity.context, R.drawable.cudan, "cudan");
				popup.showAtLocation(activity.titleView, Gravity.TOP
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else {
			// An empty list only shows the no-data view. The adapter is not given the empty list,
			// while activity.taskList now refers to it.
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(String error) {
		LoadingDialog.dismissLoadingDialog();
		// The failure text from the callback is shown as is.
		Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
	}
}
