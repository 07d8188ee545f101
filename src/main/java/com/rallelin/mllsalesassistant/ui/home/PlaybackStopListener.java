/*
 * When audio playback completes, resets CreateNoteActivity's voice state icon to the same resource
 * PlayToggleListener sets on stop.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;

class PlaybackStopListener implements AudioRecordPlayer.PlaybackCallback {
  final CreateNoteActivity activity;

  PlaybackStopListener(CreateNoteActivity activity) {
    this.activity = activity;
  }

  public void onComplete() {
    this.activity.voiceState.setImageResource(17301540);
  }
}
