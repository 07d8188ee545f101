/*
 * Close action for CudanActivity: it hides the soft keyboard, then finishes the activity.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class CudanCloseClickListener implements View.OnClickListener {

	final CudanActivity activity;

	CudanCloseClickListener(CudanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftKeyboard();
		activity.finish();
	}
}
