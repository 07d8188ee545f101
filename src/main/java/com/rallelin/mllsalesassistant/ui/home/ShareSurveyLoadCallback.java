/*
 * Fills CustomListShareActivity with the loaded customer surveys and rebuilds the choices of its
 * filter popup. The surveys are copied into a new list that both the activity field and the
 * adapter receive, and the list or the empty view is shown depending on its size. The popup
 * choices start with a fixed "全部" entry of id "0", followed by the fields built from the label
 * map.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

class ShareSurveyLoadCallback implements CustomerSurveyListener {
    final CustomListShareActivity activity;

    ShareSurveyLoadCallback(CustomListShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurveyLoaded(List<CustomerSurveyModle> surveys, Map<Integer, String> customerFields, Map<Integer, String> customerLables) {
        LoadingDialog.dismissLoadingDialog();
        // Copying gives the activity its own list object rather than the one the loader passed in.
        List<CustomerSurveyModle> customerSurveyModles = new ArrayList<CustomerSurveyModle>();
        for (CustomerSurveyModle modle : surveys) {
            customerSurveyModles.add(modle);
        }
        activity.surveys = customerSurveyModles;
        if (customerSurveyModles.size() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.customerList.setVisibility(View.GONE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
            activity.customerList.setVisibility(View.VISIBLE);
        }
        activity.adapter.setData(customerSurveyModles);
        activity.adapter.notifyDataSetChanged();

        // The all entry is added first, so it always sits at the top of the popup ahead of the
        // label-derived fields.
        Collection<CustomerSearchFieldModle> source = new ArrayList<CustomerSearchFieldModle>();
        CustomerSearchFieldModle all = new CustomerSearchFieldModle();
        all.setId("0");
        all.setName("全部");
        source.add(all);
        for (CustomerSearchFieldModle modle : activity.buildSearchFields(customerLables)) {
            source.add(modle);
        }
        activity.allPopup.setData(source);
    }

    @Override
    public void onError(String msg) {
        // On error only the dialog is closed; the current surveys, views and popup choices stay as
        // they were.
        LoadingDialog.dismissLoadingDialog();
    }
}
