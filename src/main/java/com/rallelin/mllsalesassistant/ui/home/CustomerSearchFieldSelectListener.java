/*
 * Applies a choice from the "latest" popup. It resets to page 1, closes both popups, shows the
 * choice on its tab and stores its id as the search keyword. It then searches with that keyword
 * and the current field.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class CustomerSearchFieldSelectListener implements ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> { // 客户列表选择最新时的Popup框
    final ChoiceCustomActivity activity;

    CustomerSearchFieldSelectListener(ChoiceCustomActivity choiceCustomActivity) {
        this.activity = choiceCustomActivity;
    }

    @Override
    public void onItemSelect(int index, CustomerSearchFieldModle item) {
        activity.pageNumber = 1;
        activity.allPopup.dismiss();   //收起 全部复选框
        activity.latestPopup.dismiss();//收起 最新复选框
        activity.choiceTab.setText(item.getName());
        // Kept in keyword so later refresh and load-more calls reuse it.
        activity.keyword = item.getId();
        // Without a chosen field, the field id falls back to "1", as in CustomerListPullListener.
        if (activity.selectedField == null) {
            activity.searchCustomers("1", item.getId());
        } else {
            activity.searchCustomers(activity.selectedField.getId(), item.getId());
        }
        if (activity.customers.size() > 0) {
            activity.listView.setSelection(0);//跳到第一个item
        }
    }
}
