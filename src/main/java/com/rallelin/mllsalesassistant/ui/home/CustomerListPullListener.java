/*
 * Drives the pull layout of the customer list. Pulling down restarts from page 1 through
 * searchCustomers. Pulling up requests the next page through loadCustomers, unless the first page
 * had fewer than 30 rows. Both use the selected field's id, or "1" when no field has been chosen,
 * together with the current keyword.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import org.kymjs.kjframe.ui.r;

class CustomerListPullListener implements PullableLayout.OnRefreshListener {
    final ChoiceCustomActivity activity;

    CustomerListPullListener(ChoiceCustomActivity choiceCustomActivity) {
        this.activity = choiceCustomActivity;
    }

    @Override
    public void onRefresh(PullableLayout pullableView) {
        activity.offset = 1;
        activity.pageNumber = 1;
        activity.searchCustomers(activity.selectedField == null ? "1" : activity.selectedField.getId(), activity.keyword); // 执行搜索
        //重新加载全部条目
    }

    @Override
    public void onLoadMore(PullableLayout pullableView) {
        // selectedIndex is the size of the last first page: 18, for example, stops here and calls
        // r.a, while 30 advances pageNumber from 1 to 2.
        if (activity.selectedIndex < 30) { // 首页不足30条时不再加载
            activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
            r.a("没有更多数据");
        } else {
            activity.pageNumber++;
            activity.loadCustomers(activity.selectedField == null ? "1" : activity.selectedField.getId(), activity.keyword);
        }
    }
}
