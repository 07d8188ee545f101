/*
 * Cancel button of the image-delete confirmation; its onClick body is empty.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {

	final NoteLongClickListener parent;

	DeleteCancelListener(NoteLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}
}
