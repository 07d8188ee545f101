/*
 * Toggles playback of the note's recorded voice: if audioHelper reports playing, a click stops it,
 * otherwise it plays activity.voicePath.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class AudioPlayClickListener implements View.OnClickListener {

	final CreateNoteActivity activity;

	AudioPlayClickListener(CreateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.audioHelper.isPlaying()) {
			// The cast fixes which stopPlayback parameter type the null argument binds to.
			activity.audioHelper.stopPlayback((AnimationDrawable) null);
		} else {
			activity.audioHelper.playAudio(activity.voicePath, activity.context, null);
		}
	}
}
