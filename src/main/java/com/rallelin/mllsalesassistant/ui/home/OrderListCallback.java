/*
 * Stores the customer order list loaded for OrderFinishActivity and shows it in the adapter, or
 * the empty view when there are no orders. A non-empty load may also show a masking guide popup
 * over the title, gated by the "complete" lead preference. Failures only show a toast.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerOrderInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.CustomerOrderCallback;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.utils.PreferenceHelper;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

/**
 * 订单列表加载回调
 */
class OrderListCallback implements CustomerOrderCallback {
    final OrderFinishActivity activity;

    OrderListCallback(OrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CustomerOrderInfoModle> modles) {
        // The list is stored before the size check, so an empty result still replaces
        // activity.orders, while the adapter keeps its earlier data.
        activity.orders = modles;
        LoadingDialog.dismissLoadingDialog();
        if (activity.orders.size() > 0) {
            activity.orderAdapter.setCustomers(activity.orders);
            activity.emptyView.setVisibility(View.GONE);
            // The preference defaults to true, so the guide shows until false is stored under
            // "complete"; the same key is passed to createMaskingPopup.
            if ((Boolean) PreferenceHelper.getLeadPreference(activity.context, "complete", true)) {
                PopupWindow popupWindow = PopupHelper.createMaskingPopup(activity.context, R.drawable.complete, "complete");
                popupWindow.showAtLocation(activity.titleView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
