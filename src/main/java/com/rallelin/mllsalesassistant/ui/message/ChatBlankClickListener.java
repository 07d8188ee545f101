/*
 * Holds a chat screen reference and implements onClick as a no-op, so a view given this listener
 * reacts to clicks with no action.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

class ChatBlankClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatBlankClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
