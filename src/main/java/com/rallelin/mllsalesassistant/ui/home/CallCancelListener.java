/*
 * Negative-button listener of the call dialog built by CallShareClickListener; its onClick body is
 * empty, so a click runs no code here.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class CallCancelListener implements View.OnClickListener {

	final CallShareClickListener parent;

	CallCancelListener(CallShareClickListener callShareClickListener) {
		this.parent =callShareClickListener;
	}

	@Override
	public void onClick(View v) {

	}
}
