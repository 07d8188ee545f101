/*
 * Applies a secondary filter chosen in the field dialog of CustomListShareActivity and reloads
 * customers combining it with the primary field.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class SecondaryCustomerFieldPickListener implements ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {
    final CustomListShareActivity activity;

    SecondaryCustomerFieldPickListener(CustomListShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int position, CustomerSearchFieldModle cstmodle) {
        activity.allPopup.dismiss();
        activity.latestPopup.dismiss();
        activity.choiceText.setText(cstmodle.getName());
        // With no primary field picked yet, "1" is sent as the primary id; otherwise the id stored
        // by CustomerFieldPickListener is used. The two ids go in loadCustomers' second and third
        // arguments.
        if (activity.selectedField == null)
            activity.loadCustomers("", "1", cstmodle.getId());
        else
            activity.loadCustomers("", activity.selectedField.getId(), cstmodle.getId());
    }
}
