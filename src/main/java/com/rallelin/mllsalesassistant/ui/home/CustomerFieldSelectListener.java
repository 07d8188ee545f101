/*
 * Applies a field chosen in the "all" popup. It resets paging to the first page, closes both
 * filter popups, shows the field name on its tab, stores the field as selectedField and reruns the
 * search with the current keyword.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class CustomerFieldSelectListener implements ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {
    final ChoiceCustomActivity activity;

    CustomerFieldSelectListener(ChoiceCustomActivity choiceCustomActivity) {
        this.activity = choiceCustomActivity;
    }

    @Override
    public void onItemSelect(int index, CustomerSearchFieldModle item) {
        activity.pageNumber =1;
        activity.allPopup.dismiss();   //收起 全部复选框
        activity.latestPopup.dismiss();//收起 最新复选框
        activity.createTab.setText(item.getName());
        // Stored before searching so later refresh and load-more calls reuse this field's id
        // instead of the "1" fallback.
        activity.selectedField = item;
        activity.searchCustomers(activity.selectedField.getId(), activity.keyword);
        // customers is the list last stored by the first-page callback; the check keeps
        // setSelection from running on an empty list.
        if (activity.customers.size() > 0) {
            activity.listView.setSelection(0);//跳到第一个item
        }
    }
}
