/*
 * Drives the customer list's pull gestures. Refresh reloads from the first page, and load-more
 * fetches the next page. Both filter by the current keyword and by the selected search field's id,
 * or by "1" when no field is selected.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import org.kymjs.kjframe.ui.r;

class PullRefreshListener implements PullableLayout.OnRefreshListener {

    final CustomerListFragment fragment;

    PullRefreshListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullableLayout pullableLayout) {
        fragment.page = 1;
        fragment.pageNumber = 1;
        fragment.loadCustomers(fragment.selectedField == null ? "1" : fragment.selectedField.getId(),
                fragment.keyword);
    }

    @Override
    public void onLoadMore(PullableLayout pullableLayout) {
        // fewer than 30 entries in the last load means there is nothing more to fetch
        if (fragment.totalPage >= 30) {
            fragment.pageNumber++;
            fragment.loadMoreCustomers(
                    fragment.selectedField == null ? "1" : fragment.selectedField.getId(),
                    fragment.keyword);
        } else {
            fragment.customerListGroup.finishLoading(PullableLayout.SUCCEED);
            r.a("没有更多数据");
        }
    }
}
