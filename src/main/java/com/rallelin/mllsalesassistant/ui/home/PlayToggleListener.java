/*
 * On each click, toggles playback of CreateNoteActivity's recorded voice file and switches the
 * state icon between two fixed resource ids to match the new state.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class PlayToggleListener implements View.OnClickListener {
  final CreateNoteActivity activity;

  PlayToggleListener(CreateNoteActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (this.activity.audioHelper.isPlaying()) {
      // No animation is passed, so only the icon change marks the stop.
      this.activity.audioHelper.stopPlayback((AnimationDrawable) null);
      this.activity.voiceState.setImageResource(17301540);
    } else {
      this.activity.audioHelper.playAudio(this.activity.voicePath, this.activity.context, null);
      this.activity.voiceState.setImageResource(17301539);
    }
  }
}
