/*
 * Passes a list tap in a ChoiceDialog to the dialog's item-select listener, along with the
 * position and the adapter item at that position.
 */
package com.rallelin.mllsalesassistant.views;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final ChoiceDialog owner;

	ChoiceItemClickListener(ChoiceDialog ownerVal) {
		owner = ownerVal;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// No call is made when no listener is registered or the adapter holds no items.
		if (owner.itemSelectListener != null && !owner.adapter.isEmpty()) {
			owner.itemSelectListener.onItemSelect(position, owner.adapter.getItem(position));
		}
	}
}
