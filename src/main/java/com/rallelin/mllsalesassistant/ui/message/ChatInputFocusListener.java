/*
 * Ties the chat input's focus to the soft keyboard: gaining focus hides the extension panel and
 * shows the keyboard for the input field, and losing focus hides it.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        if (isFocused) {
            activity.extendFunsView.setVisibility(View.GONE);
            activity.showKeyboard(activity.inputEdit);
        } else {
            activity.hideKeyboard(activity.inputEdit);
        }
    }
}
