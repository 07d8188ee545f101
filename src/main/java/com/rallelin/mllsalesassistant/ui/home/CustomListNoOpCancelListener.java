/*
 * Cancel button of the "sharing not supported" notice built by CustomListHandler; onClick is
 * empty.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class CustomListNoOpCancelListener implements View.OnClickListener {

	final CustomListHandler parent;

	CustomListNoOpCancelListener(CustomListHandler customListHandler) {
		parent = customListHandler;
	}

	@Override
	public void onClick(View v) {
	}
}
