/*
 * Applies a fresh customer list to the fragment after a reload. It records the page size, ends the
 * pull animation and may show a guide popup. It then replaces the shown rows, switches between the
 * list and the empty-state views, and rebuilds the search field choices. PullRefreshListener sets
 * page to 1 before loading, and this callback sets it back to 0 on both success and error.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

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

class SurveyLoadCallback implements CustomerSurveyListener {

    final CustomerListFragment fragment;

    SurveyLoadCallback(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurveyLoaded(List<CustomerSurveyModle> datas, Map<Integer, String> map,
            Map<Integer, String> searchFieldMap) {
        // totalPage holds the size of this page, and load-more compares it against 30 to decide
        // whether to fetch again.
        fragment.totalPage = datas.size();
        // customers holds the passed list itself; surveyList, below, is a separate list that is
        // cleared and refilled in place.
        fragment.customers = datas;
        LoadingDialog.dismissLoadingDialog();
        fragment.customerListGroup.finishLoading(PullableLayout.SUCCEED);
        // The popup shows while the value stored under "cuspop" is true, and a missing value
        // counts as true, so it also shows when nothing has been stored yet.
        boolean shouldPop = (boolean) PreferenceHelper.getLeadPreference(fragment.getActivity(),
                "cuspop", true);
        if (shouldPop) {
            PopupWindow popupWindow = PopupHelper.createMaskingPopup(fragment.getActivity(),
                    R.drawable.cus_pop, "cuspop");
            popupWindow.showAtLocation(fragment.mainTitleView,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        if (fragment.surveyList.size() > 0) {
            fragment.surveyList.clear();
        }
        for (CustomerSurveyModle model : datas) {
            fragment.surveyList.add(model);
        }
        // An empty result hides both the pull layout and the list and shows noDataText; any rows
        // reverse that.
        if (fragment.surveyList.size() == 0) {
            fragment.customerListGroup.setVisibility(View.GONE);
            fragment.noDataText.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        } else {
            fragment.customerListGroup.setVisibility(View.VISIBLE);
            fragment.noDataText.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
        }
        fragment.customerAdapter.setData(fragment.surveyList);
        fragment.customerAdapter.notifyDataSetChanged();

        // The choice list always starts with an entry whose id is "0", followed by the fields that
        // fragment.buildSearchFields derives from searchFieldMap.
        Collection<CustomerSearchFieldModle> searchFields = new ArrayList<CustomerSearchFieldModle>();
        CustomerSearchFieldModle allField = new CustomerSearchFieldModle();
        allField.setId("0");
        allField.setName("全部");
        searchFields.add(allField);
        for (CustomerSearchFieldModle searchFieldModle : fragment.buildSearchFields(searchFieldMap)) {
            searchFields.add(searchFieldModle);
        }
        fragment.choicePopup.setData(searchFields);
        fragment.page = 0;
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismissLoadingDialog();
        fragment.page = 0;
        fragment.customerListGroup.finishLoading(PullableLayout.SUCCEED);
    }
}
