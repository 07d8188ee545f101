/*
 * Listener for the dial dialog's cancel button; its onClick body is empty.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class DialCancelListener implements View.OnClickListener {
	final DialClickListener parent;

	DialCancelListener(DialClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}

}
