/*
 * Ties the soft keyboard to focus: gaining focus shows it for contentEdit, losing focus hides it,
 * whichever view v is.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class NoteFocusChangeListener implements View.OnFocusChangeListener {

	final CreateNoteActivity activity;

	NoteFocusChangeListener(CreateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.showSoftInput(activity.contentEdit);
		} else {
			activity.hideSoftInput(activity.contentEdit);
		}
	}
}
