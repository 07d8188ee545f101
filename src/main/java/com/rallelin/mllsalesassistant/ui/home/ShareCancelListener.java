/*
 * Cancel button of the send dialog built by CustomListShareHandler; onClick is empty.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {

	final CustomListShareHandler parent;

	ShareCancelListener(CustomListShareHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}
}
