/*
 * Opens the brand selection popup for a task row. If the application already holds the brand list
 * under "exprlist", the popup is built at once with ExprItemClickListener. Otherwise the list is
 * fetched with the logged-in user's token. ExprPopupLoadCallback then caches it and shows the
 * popup. Both paths store the popup in owner.pendingPopup so that the item listeners can dismiss
 * it.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.utils.PopupHelper;

import java.util.List;

/**
 * 意向品牌选择前事件监听器
 */
class ExprPopupClickListener implements View.OnClickListener {

	final TaskInfoModle taskInfo;
	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	ExprPopupClickListener(TaskListAdapter owner,
			TaskInfoModle taskInfo, TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.taskInfo = taskInfo;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		MllApplication app = MllApplication.getInstance();
		List<ExprModle> exprList = (List<ExprModle>) app
				.getAttribute("exprlist");
		// An empty cached list counts as missing and causes a new fetch.
		if (exprList != null && exprList.size() > 0) {
			// The popup must be stored on the adapter before it is shown, because the item-click
			// listener dismisses it through that shared field.
			owner.pendingPopup = PopupHelper.createExprPopup(
					owner.activity, exprList, new ExprItemClickListener(this,
							exprList));
			// The popup is anchored to the clicked view's window, at the bottom and centered
			// horizontally, with no offset.
			owner.pendingPopup.showAtLocation(v,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			UserModle user = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
 			// The clicked view is handed to the callback so that the popup can be anchored to it
 			// once the list arrives.
 			owner.exprProvider.queryExprList(user.getToken(),
					new ExprPopupLoadCallback(this, v));
		}

	}
}
