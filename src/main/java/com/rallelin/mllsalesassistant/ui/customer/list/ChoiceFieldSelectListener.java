/*
 * Applies a value picked in the choice dialog as the customer-list filter. It resets paging to the
 * first page, closes both popups, shows the picked name, stores its id as the keyword and reloads
 * the customers.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class ChoiceFieldSelectListener implements
        ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {

    final CustomerListFragment fragment;

    ChoiceFieldSelectListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelect(int position, CustomerSearchFieldModle data) {
        fragment.pageNumber = 1;
        fragment.choicePopup.dismiss();
        fragment.createPopup.dismiss();
        fragment.choiceText.setText(data.getName());
        fragment.keyword = data.getId();
        // While no field has been chosen, "1" is passed as the field id; otherwise the chosen
        // field's id goes with the picked value's id.
        if (fragment.selectedField == null) {
            fragment.loadCustomers("1", data.getId());
        } else {
            fragment.loadCustomers(fragment.selectedField.getId(), data.getId());
        }
        // Scrolls back to the top only when the list holds rows.
        if (fragment.customers.size() > 0) {
            fragment.listView.setSelection(0);
        }
    }
}
