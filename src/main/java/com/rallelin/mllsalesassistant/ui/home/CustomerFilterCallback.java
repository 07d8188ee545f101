/*
 * Applies a sort choice from the popup. It resets to page 1, closes both popups, shows the
 * choice's name and remembers it as selectedField, then reruns searchCustomers with the current
 * search id.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class CustomerFilterCallback implements ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {

	final CustomListActivity activity;

	CustomerFilterCallback(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelect(int position, CustomerSearchFieldModle item) {
		activity.pageNo = 1;
		activity.allPopup.dismiss();
		activity.latestPopup.dismiss();
		activity.sortLabel.setText(item.getName());
		activity.selectedField = item;
		activity.searchCustomers(activity.selectedField.getId(), activity.defaultSearch);
		// surveyList is checked before any new result is known, so the scroll to the top depends
		// on the previous result being non-empty.
		if (activity.surveyList.size() > 0) {
			activity.listView.setSelection(0);
		}
	}
}
