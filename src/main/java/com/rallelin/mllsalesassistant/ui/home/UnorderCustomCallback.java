/*
 * Stores the customers loaded for UnorderCustomListActivity, refreshes its adapter and shows the
 * empty view when none came back. On error it only closes the loading dialog. The field and label
 * maps are not used.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;
import java.util.Map;

/**
 * 未下单丢单列表加载回调
 */
class UnorderCustomCallback implements CustomerSurveyListener {

    final UnorderCustomListActivity activity;

    UnorderCustomCallback(UnorderCustomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurveyLoaded(List<CustomerSurveyModle> modles, Map<Integer, String> customerFields, Map<Integer, String> customerLables) {
        // activity.customers is replaced before notifyDataSetChanged, and
        // UnorderCustomItemClickListener reads rows from this same list by position.
        activity.customers = modles;
        activity.adapter.notifyDataSetChanged();
        LoadingDialog.dismissLoadingDialog();
        if (modles.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.dismissLoadingDialog();
    }
}
