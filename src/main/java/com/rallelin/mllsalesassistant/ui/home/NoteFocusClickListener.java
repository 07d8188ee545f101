/*
 * Makes contentEdit focusable, including in touch mode, before requesting focus, because
 * requestFocus fails on a non-focusable view. It then shows the soft keyboard.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class NoteFocusClickListener implements View.OnClickListener {

	final CreateNoteActivity activity;

	NoteFocusClickListener(CreateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentEdit.setFocusable(true);
		activity.contentEdit.setFocusableInTouchMode(true);
		activity.contentEdit.requestFocus();
		activity.contentEdit.findFocus();
		activity.showSoftInput(activity.contentEdit);
	}
}
