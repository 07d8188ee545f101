/*
 * On each global layout pass, shows voiceLayout only while the height gap suggests the soft
 * keyboard is open.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;
import android.view.ViewTreeObserver;

class NoteKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CreateNoteActivity activity;

	NoteKeyboardLayoutListener(CreateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// 高度差较小说明软键盘未弹出
		int heightDiff = activity.rootView.getRootView().getHeight() - activity.rootView.getHeight();
		// The threshold is 150 pixels. For example, 1920 − 1900 = 20 hides voiceLayout, while 1920
		// − 1100 = 820 shows it.
		if (heightDiff < 150) {
			activity.voiceLayout.setVisibility(View.GONE);
		} else {
			activity.voiceLayout.setVisibility(View.VISIBLE);
		}
	}
}
