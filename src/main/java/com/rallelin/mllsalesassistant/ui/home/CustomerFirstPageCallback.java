/*
 * Handles a first page of customers. It replaces the activity's customer lists with the new page
 * and records the page size for the load-more check. It also ends the loading dialog and refresh
 * animation and switches between the list and the no-data text. Finally it rebuilds the "all"
 * filter popup from the returned field map, with a leading "全部" entry.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.utils.PreferenceHelper;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

class CustomerFirstPageCallback implements CustomerSurveyListener {
    final ChoiceCustomActivity activity;

    CustomerFirstPageCallback(ChoiceCustomActivity choiceCustomActivity) {
        this.activity = choiceCustomActivity;
    }

    @Override
    public void onSurveyLoaded(List<CustomerSurveyModle> survey, Map<Integer, String> idMaps,
                               Map<Integer, String> surveyMaps) {
        activity.customers = survey;
        // selectedIndex holds this page's size for CustomerListPullListener.onLoadMore: 25 rows
        // gives 25, below 30, so pulling up stops there, while 30 rows lets it request page 2.
        activity.selectedIndex = survey.size();
        LoadingDialog.dismissLoadingDialog(); // 收起进度条
        activity.refreshLayout.finishLoading(PullableLayout.SUCCEED); // 停止加载动画

        // The guide overlay shows while the "cuspop" lead preference is true, which is its
        // default.
        if ((Boolean)PreferenceHelper.getLeadPreference(activity, "cuspop", true)) { // 显示蒙层
            PopupHelper.createMaskingPopup(activity, R.drawable.cus_pop, "cuspop")
                    .showAtLocation(activity.titleView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Clearing before copying makes the list hold exactly this page; for example, 60 rows from
        // two pages become 25 after a reload that returns 25.
        if (activity.loadedCustomers.size() > 0) { // 本地数量大于0
            activity.loadedCustomers.clear();//重新加载就先清空数据
        }
        for (CustomerSurveyModle customerSurveyModle : survey) {
            activity.loadedCustomers.add(customerSurveyModle); // 添加到列表
        }
        // An empty page hides both the list and the pull layout and shows the no-data text
        // instead.
        if (activity.loadedCustomers.size() == 0) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
        // The adapter is given the list even when it is empty, so rows from an earlier load are
        // replaced.
        activity.customerAdapter.setData(activity.loadedCustomers);
        activity.customerAdapter.notifyDataSetChanged();

        Collection<CustomerSearchFieldModle> data = new ArrayList<>();
        // The synthetic first entry has id "0" and name "全部", and the fields from
        // buildSearchFields(surveyMaps) follow it.
        CustomerSearchFieldModle firstField = new CustomerSearchFieldModle();
        firstField.setId("0");
        firstField.setName("全部");
        data.add(firstField); // "全部"
        for (CustomerSearchFieldModle field : activity.buildSearchFields(surveyMaps)) {
            data.add(field);
        }

        activity.allPopup.setData(data); // 全部列表的数据
    }

    @Override
    public void onError(String message) {
        // On error the current list is left as it was; offset is reset to 0 and the refresh
        // animation is ended.
        activity.offset = 0;
        activity.refreshLayout.finishLoading(PullableLayout.SUCCEED); // 停止加载动画
        LoadingDialog.dismissLoadingDialog();
    }
}
