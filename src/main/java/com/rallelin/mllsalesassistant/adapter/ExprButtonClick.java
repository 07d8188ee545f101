/*
 * Opens the picker for a row's expr choice. With a task node present and a cached non-empty list,
 * it shows the popup at once at the bottom centre of the window. Otherwise it queries the list
 * through the adapter's exprProvider with the logged-in user's token, and ExprLoadCallback caches
 * and shows it. In both paths the popup's item click writes the chosen id into the task and the
 * name into the row holder.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.utils.PopupHelper;

import java.util.List;

class ExprButtonClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    ExprButtonClick(CudanListAdapter cudanlistadapter, TaskNodeInfoModle tasknodeinfomodle, TaskInfoModle taskinfomodle, CudanListAdapter.ItemHolder itemholder) {
        owner = cudanlistadapter;
        taskNode = tasknodeinfomodle;
        taskInfo = taskinfomodle;
        popupHolder = itemholder;
    }

    @Override
    public void onClick(View view) {
        // The list is cached application-wide under "exprlist"; a missing entry gives null here
        // and falls through to a server load.
        List list = (List) MllApplication.getInstance().getValue("exprlist");
        // A null taskNode forces the query path even when a list is already cached.
        if (taskNode != null && list != null && list.size() > 0) {
            // The popup is stored on the adapter so the item click handler can dismiss it later.
            owner.popupWindow = PopupHelper.createExprPopup(owner.activity, list, new ExprPopupItemClick(this, list));
            owner.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return;
        } else {
            UserModle usermodle = (UserModle) MllApplication.getInstance().getValue("LOGIN_USER");
            owner.exprProvider.queryExprList(usermodle.getToken(), new ExprLoadCallback(this, view));
            return;
        }
    }

    final TaskNodeInfoModle taskNode;
    final TaskInfoModle taskInfo;
    final CudanListAdapter.ItemHolder popupHolder;
}
