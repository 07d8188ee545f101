/*
 * Swaps the chat bar's action buttons as the user types, reading and setting the chat screen's
 * views directly.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

import com.rallelin.mllsalesassistant.common.watcher.SimpleTextWatcher;

class ChatInputTextWatcher extends SimpleTextWatcher {

    final ChatActivity activity;

    ChatInputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // Text counts only after trimming, so input of just spaces, such as "   " with trimmed
        // length 0, keeps the image and record icons and hides the send button.
        if (cs.toString().trim().length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendImage.setVisibility(View.GONE);
            activity.recordImage.setVisibility(View.GONE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
            activity.sendImage.setVisibility(View.VISIBLE);
            activity.recordImage.setVisibility(View.VISIBLE);
        }
    }
}
