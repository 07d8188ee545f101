/*
 * Handles a pick in the create drop-down: it resets paging to 1, closes both drop-downs, shows the
 * chosen name on the tab, records the pick as selectedField and reloads with its id.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;

class SearchFieldSelectListener implements
    ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {
    final CustomerListFragment fragment;

    SearchFieldSelectListener(CustomerListFragment customerListFragment) {
        this.fragment = customerListFragment;
    }

    @Override
    public void onItemSelect(int position, CustomerSearchFieldModle data){
        this.fragment.pageNumber = 1;
        this.fragment.choicePopup.dismiss();
        this.fragment.createPopup.dismiss();
        this.fragment.newCreateText.setText(data.getName());
        this.fragment.selectedField = data;
        this.fragment.loadCustomers(this.fragment.selectedField.getId(), this.fragment.keyword);
        // customers must be non-null here or this line throws; when it holds items, the list jumps
        // back to its first row.
        if(this.fragment.customers.size() > 0){
            this.fragment.listView.setSelection(0);
        }
    }
}
