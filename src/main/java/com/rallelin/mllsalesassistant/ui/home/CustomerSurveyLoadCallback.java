/*
 * Handles a further page of customer surveys. Rows are appended to activity.customerList, the
 * adapter is refreshed, and the "all" popup options are rebuilt from surveyTagMap.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import org.kymjs.kjframe.ui.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CustomerSurveyLoadCallback implements CustomerSurveyListener {

	final CustomListActivity activity;

	CustomerSurveyLoadCallback(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSurveyLoaded(List<CustomerSurveyModle> customerSurveyModles, Map<Integer, String> custTagMap, Map<Integer, String> surveyTagMap) {
		// The pull layout's loading state ends before the size check, so an empty page also ends
		// it.
		activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
		// An empty page passes a message to r.b and leaves customerList, the adapter, the popup
		// and offset unchanged.
		if (customerSurveyModles.size() == 0) {
			r.b(activity, "没有更多数据");
		} else {
			// Appending keeps earlier pages: 30 rows already shown plus a page of 12 gives 42.
			for (CustomerSurveyModle modle : customerSurveyModles) {
				activity.customerList.add(modle);
			}
			activity.surveyAdapter.setData(activity.customerList);
			activity.surveyAdapter.notifyDataSetChanged();
			// The options always start with an id "0" entry ahead of the fields built from
			// surveyTagMap.
			List<CustomerSearchFieldModle> options2 = new ArrayList<>();
			CustomerSearchFieldModle defaultField = new CustomerSearchFieldModle();
			defaultField.setId("0");
			defaultField.setName("全部");
			options2.add(defaultField);
			for (CustomerSearchFieldModle field : activity.buildSearchFields(surveyTagMap)) {
				options2.add(field);
			}
			activity.allPopup.setData(options2);
			activity.offset = 0;
		}
	}

	@Override
	public void onError(String message) {
		// Unlike onSurveyLoaded, the error path also dismisses the loading dialog.
		LoadingDialog.dismissLoadingDialog();
		activity.offset = 0;
		activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
	}
}
