/*
 * Pull handler for the customer list. A refresh restarts at page 1 through searchCustomers, and a
 * load-more fetches the next page through loadCustomers.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import org.kymjs.kjframe.ui.r;

class CustomListRefreshListener implements PullableLayout.OnRefreshListener {

	final CustomListActivity activity;

	CustomListRefreshListener(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullableLayout pullableLayout) {
		activity.offset = 1;
		activity.pageNo = 1;
		// Without a chosen sort field, the id "1" is used.
		activity.searchCustomers(activity.selectedField == null ? "1" : activity.selectedField.getId(), activity.defaultSearch);
	}

	@Override
	public void onLoadMore(PullableLayout pullableLayout) {
		// pageSize holds the row count of the last refresh result. For example, 12 rows stops here
		// as the end of the data, while 30 rows moves pageNo from 1 to 2.
		if (activity.pageSize < 30) {
			activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
			r.a("没有更多数据");
		} else {
			activity.pageNo++;
			activity.loadCustomers(activity.selectedField == null ? "1" : activity.selectedField.getId(), activity.defaultSearch);
		}
	}
}
