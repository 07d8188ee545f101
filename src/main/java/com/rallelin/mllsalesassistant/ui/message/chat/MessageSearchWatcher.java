/*
 * Reloads the full room list when the filter field becomes empty; typing text does not filter,
 * which happens only through the search button.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;

class MessageSearchWatcher implements TextWatcher {

    final MessageListFragment fragment;

    MessageSearchWatcher(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the field's current text, not s. Deleting the last character sees non-empty text
        // here, then empty text in the two later callbacks, so one deletion reloads twice.
        if (fragment.filterEdit.getText().toString().equals("")) {
            fragment.loadRooms();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (fragment.filterEdit.getText().toString().equals("")) {
            fragment.loadRooms();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.filterEdit.getText().toString().equals("")) {
            fragment.hideInputMethod();
            fragment.loadRooms();
        }
    }
}
