/*
 * Negative button of the send-share dialog built by CustomListHandler; its onClick body is empty.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class CustomListCancelListener implements View.OnClickListener {

	final CustomListHandler parent;

	CustomListCancelListener(CustomListHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}
}
