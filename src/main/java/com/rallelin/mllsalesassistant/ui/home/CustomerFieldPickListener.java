/*
 * Applies the primary filter chosen in the field dialog of CustomListShareActivity and reloads its
 * customers with that field's id.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

/**
 * 筛选项选择监听器，按所选项重新加载客户
 */
class CustomerFieldPickListener implements ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {
    final CustomListShareActivity activity;

    CustomerFieldPickListener(CustomListShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int position, CustomerSearchFieldModle cstmodle) {
        // Both popups are dismissed, whichever one raised the selection.
        activity.allPopup.dismiss();
        activity.latestPopup.dismiss();
        activity.createButton.setText(cstmodle.getName());
        // Kept so that SecondaryCustomerFieldPickListener can later combine this id with a
        // secondary filter.
        activity.selectedField = cstmodle;
        activity.loadCustomers("", activity.selectedField.getId(), "");
    }
}
