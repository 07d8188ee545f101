/*
 * Applies a filter choice. It resets to page 1, closes both popups, labels filterLabel, stores the
 * id and reruns searchCustomers with the current sort field, or "1" when none is chosen.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class CustomerSearchCallback implements ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {

	final CustomListActivity activity;

	CustomerSearchCallback(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelect(int position, CustomerSearchFieldModle item) {
		activity.pageNo = 1;
		activity.allPopup.dismiss();
		activity.latestPopup.dismiss();
		activity.filterLabel.setText(item.getName());
		// Keeping the id in defaultSearch lets later refresh and load-more calls reuse this
		// filter.
		activity.defaultSearch = item.getId();
		if (activity.selectedField == null) {
			activity.searchCustomers("1", item.getId());
		} else {
			activity.searchCustomers(activity.selectedField.getId(), item.getId());
		}
		// This checks the old surveyList, since searchCustomers has not returned data yet.
		if (activity.surveyList.size() > 0) {
			activity.listView.setSelection(0);
		}
	}
}
