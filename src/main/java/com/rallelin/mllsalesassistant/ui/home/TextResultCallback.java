/*
 * Writes the date and time picked in the PopupHelper picker into EditingNoteActivity's time text
 * view, exactly as the result string arrives.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.utils.PopupHelper;

class TextResultCallback implements PopupHelper.DateTimeCallback {
    final EditingNoteActivity activity;

    TextResultCallback(EditingNoteActivity editingNoteActivity) {
        this.activity = editingNoteActivity;
    }

    @Override
    public void onDateTimeSelected(String result) {
        activity.timeText.setText(result);
    }
}
