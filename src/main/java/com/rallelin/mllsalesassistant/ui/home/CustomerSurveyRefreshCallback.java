/*
 * Handles a fresh first page of customer surveys. It records the page size, keeps the raw list in
 * surveyList, replaces customerList's contents and toggles the empty view against the list view.
 * It then refreshes the adapter and rebuilds the "all" popup options from surveyTagMap.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CustomerSurveyRefreshCallback implements CustomerSurveyListener {

	final CustomListActivity activity;

	CustomerSurveyRefreshCallback(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSurveyLoaded(List<CustomerSurveyModle> customerSurveyModles, Map<Integer, String> custTagMap, Map<Integer, String> surveyTagMap) {
		// pageSize is set only here, so CustomListRefreshListener.onLoadMore compares the size of
		// this page with 30 and ignores load-more results.
		activity.pageSize = customerSurveyModles.size();
		activity.surveyList = customerSurveyModles;
		LoadingDialog.dismissLoadingDialog();
		activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
		// customerList is cleared and refilled in place rather than reassigned, so every holder of
		// that same list object sees the new rows.
		if (activity.customerList.size() > 0) {
			activity.customerList.clear();
		}
		for (CustomerSurveyModle modle : customerSurveyModles) {
			activity.customerList.add(modle);
		}
		// filteredSurveys becomes the same list object as customerList, not a copy.
		activity.filteredSurveys = activity.customerList;
		// Zero rows show emptyView and hide the list; one or more rows do the opposite.
		if (activity.customerList.size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		activity.surveyAdapter.setData(activity.customerList);
		activity.surveyAdapter.notifyDataSetChanged();
		// As in the load-more callback, the options start with an id "0" entry followed by the
		// fields built from surveyTagMap.
		List<CustomerSearchFieldModle> options2 = new ArrayList<>();
		CustomerSearchFieldModle defaultField = new CustomerSearchFieldModle();
		defaultField.setId("0");
		defaultField.setName("全部");
		options2.add(defaultField);
		for (CustomerSearchFieldModle field : activity.buildSearchFields(surveyTagMap)) {
			options2.add(field);
		}
		activity.allPopup.setData(options2);
	}

	@Override
	public void onError(String message) {
		// On error, offset returns to 0 and the pull state ends; rows already in customerList
		// stay.
		activity.offset = 0;
		activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
		LoadingDialog.dismissLoadingDialog();
	}
}
