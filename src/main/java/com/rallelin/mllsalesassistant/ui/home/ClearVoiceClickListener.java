/*
 * Discards the recorded voice: it empties voicePath, hides the voice-time row, sets recordStatus
 * to 1 and shows the text input area again.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class ClearVoiceClickListener implements View.OnClickListener {

	final CreateNoteActivity activity;

	ClearVoiceClickListener(CreateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.voicePath = "";
		activity.voiceTimeLayout.setVisibility(View.GONE);
		activity.recordStatus = 1;
		activity.editContentLayout.setVisibility(View.VISIBLE);
	}
}
