/*
 * Writes the date-time string picked in the PopupHelper chooser straight into CreateNoteActivity's
 * editTime field.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.utils.PopupHelper;

class RecordTextListener implements PopupHelper.DateTimeCallback {
  final CreateNoteActivity activity;

  RecordTextListener(CreateNoteActivity activity) {
    this.activity = activity;
  }

  public void onDateTimeSelected(String content) {
    this.activity.editTime.setText(content);
  }
}
