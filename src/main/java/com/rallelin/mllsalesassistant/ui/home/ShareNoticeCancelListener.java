/*
 * Cancel button of the "sharing not supported" notice in CustomListShareHandler; onClick is empty.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class ShareNoticeCancelListener implements View.OnClickListener {

	final CustomListShareHandler parent;

	ShareNoticeCancelListener(CustomListShareHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}
}
