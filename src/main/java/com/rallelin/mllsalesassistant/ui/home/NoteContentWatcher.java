package com.rallelin.mllsalesassistant.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the confirm button while the note has text or a recording, and hides it when both are
 * empty. Recording clears the text only after recordStatus is set to 2, so a voice note keeps the
 * button.
 */
class NoteContentWatcher implements TextWatcher {

    final CreateNoteActivity activity;

    NoteContentWatcher(CreateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 || activity.recordStatus == 2) {
            activity.showConfirmButton();
        } else {
            activity.hideConfirmButton();
        }
    }
}
