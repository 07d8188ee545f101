/*
 * Appends a further page of customers for load-more. Rows are added to the end of the fragment's
 * surveyList, the adapter is refreshed, and the search field choices are rebuilt the same way as
 * on a full reload. totalPage is left untouched, so the load-more check in PullRefreshListener
 * keeps using the size of the last full reload.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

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

class SurveyMoreCallback implements CustomerSurveyListener {

    final CustomerListFragment fragment;

    SurveyMoreCallback(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurveyLoaded(List<CustomerSurveyModle> datas, Map<Integer, String> map,
            Map<Integer, String> searchFieldMap) {
        fragment.customerListGroup.finishLoading(PullableLayout.SUCCEED);
        // An empty page ends here with a message through r.b, and page keeps its current value.
        if (datas.size() == 0) {
            r.b(fragment.getActivity(), "没有更多数据");
        } else {
            for (CustomerSurveyModle customerSurveyModle : datas) {
                fragment.surveyList.add(customerSurveyModle);
            }
            fragment.customerAdapter.setData(fragment.surveyList);
            fragment.customerAdapter.notifyDataSetChanged();
            Collection<CustomerSearchFieldModle> searchFields = new ArrayList<CustomerSearchFieldModle>();
            CustomerSearchFieldModle allField = new CustomerSearchFieldModle();
            allField.setId("0");
            allField.setName("全部");
            searchFields.add(allField);
            for (CustomerSearchFieldModle searchFieldModle : fragment
                    .buildSearchFields(searchFieldMap)) {
                searchFields.add(searchFieldModle);
            }
            fragment.choicePopup.setData(searchFields);
            fragment.page = 0;
        }
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismissLoadingDialog();
        fragment.page = 0;
        fragment.customerListGroup.finishLoading(PullableLayout.SUCCEED);
    }
}
