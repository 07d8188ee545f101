/*
 * Handles a later page of customers. It ends the refresh animation, appends the new rows to
 * loadedCustomers and pushes the grown list to the adapter. It then rebuilds the "all" popup from
 * this page's field map. An empty page calls r.b instead and leaves the list unchanged.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import org.kymjs.kjframe.ui.r;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

class CustomerMoreDataCallback implements CustomerSurveyListener {
    final ChoiceCustomActivity activity;

    CustomerMoreDataCallback(ChoiceCustomActivity choiceCustomActivity) {
        this.activity = choiceCustomActivity;
    }

    @Override
    public void onSurveyLoaded(List<CustomerSurveyModle> survey, Map<Integer, String> idMaps,
                               Map<Integer, String> surveyMaps) {
        // Ended first, so the animation stops whether or not the page has rows.
        activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
        if (survey.size() == 0) {
            // With an empty page, offset keeps its current value and the popup data stays as
            // before.
            r.b(activity, "没有更多数据");
        } else {
            // Rows are appended after the existing ones with no duplicate check; for example, 30
            // loaded rows plus a page of 12 give 42.
            for (CustomerSurveyModle customerSurveyModle : survey) {
                activity.loadedCustomers.add(customerSurveyModle);
            }
            activity.customerAdapter.setData(activity.loadedCustomers);
            activity.customerAdapter.notifyDataSetChanged();

            // The popup list is rebuilt from this page's surveyMaps, with the "全部" entry of id "0"
            // placed first as in the first-page callback.
            Collection<CustomerSearchFieldModle> data = new ArrayList<>();
            CustomerSearchFieldModle firstField = new CustomerSearchFieldModle();
            firstField.setId("0");
            firstField.setName("全部");
            data.add(firstField);
            for (CustomerSearchFieldModle field : activity.buildSearchFields(surveyMaps)) {
                data.add(field);
            }
            activity.allPopup.setData(data);
            // offset returns to 0 here after a non-empty page has been appended.
            activity.offset = 0;
        }
    }

    @Override
    public void onError(String message) {
        // On error the loaded rows stay as they are; the loading dialog is dismissed and offset is
        // reset to 0.
        LoadingDialog.dismissLoadingDialog();
        activity.offset = 0;
        activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
    }
}
