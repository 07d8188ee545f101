/*
 * Confirm button of the CustomListShareHandler notice; onClick is empty.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class ShareOkListener implements View.OnClickListener {

	final CustomListShareHandler parent;

	ShareOkListener(CustomListShareHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}
}
