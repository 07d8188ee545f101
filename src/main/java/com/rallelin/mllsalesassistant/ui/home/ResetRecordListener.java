package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

/**
 * Drops the recording and goes back to text input.
 */
class ResetRecordListener implements View.OnClickListener {
  final CreateNoteActivity activity;

  ResetRecordListener(CreateNoteActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // Clearing the path means there is no recorded audio to play afterwards.
    this.activity.voicePath = "";
    // Hides the voice duration row and shows the text editor again.
    this.activity.voiceTimeLayout.setVisibility(View.GONE);
    this.activity.recordStatus = 1;
    this.activity.editContentLayout.setVisibility(View.VISIBLE);
  }
}
