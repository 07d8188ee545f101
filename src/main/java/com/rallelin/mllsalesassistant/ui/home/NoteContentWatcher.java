package com.rallelin.mllsalesassistant.ui.home;

import android.text.Editable;

import com.rallelin.mllsalesassistant.common.watcher.SimpleTextWatcher;

/**
 * Shows the confirm button while the note has text or a recording, and hides it when both are
 * empty. Recording clears the text only after recordStatus is set to 2, so a voice note keeps the
 * button.
 */
class NoteContentWatcher extends SimpleTextWatcher {

    final CreateNoteActivity activity;

    NoteContentWatcher(CreateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so deleting the last character hides the button unless a
        // recording exists (recordStatus 2).
        if (s.length() > 0 || activity.recordStatus == 2) {
            activity.showConfirmButton();
        } else {
            activity.hideConfirmButton();
        }
    }
}
