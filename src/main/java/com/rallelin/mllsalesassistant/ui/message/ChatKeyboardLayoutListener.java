/*
 * Detects the soft keyboard from layout changes and toggles the chat input bar and the list margin
 * to match. The activity's scrollToBottom flag records the last state seen, so each branch runs
 * once per show or hide rather than on every layout pass.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rallelin.mllsalesassistant.utils.ViewUtils;

class ChatKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChatActivity activity;

    ChatKeyboardLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Height not covered by the view, i.e. taken by the soft keyboard
        int diff = activity.groupView.getRootView().getHeight() - activity.groupView.getHeight();
        // Keyboard hidden: runs only when the flag says it was shown. For example, root height
        // 1920 and view height 1900 give a diff of 20, under a typical threshold, so the bar is
        // restored.
        if (activity.inputLayout != null && diff <= ViewUtils.getKeyboardThreshold(activity)
                && activity.scrollToBottom) {
            activity.scrollToBottom = false;
            activity.inputLayout.setVisibility(View.VISIBLE);
            activity.adjustListMargin(activity.mode);
        }
        // Keyboard shown: a large diff, such as 1920 minus 1100 giving 820, hides the input bar
        // and sets a fixed margin of 50 until the keyboard goes away.
        if ((diff > ViewUtils.getKeyboardThreshold(activity)) && (activity.inputLayout != null)
                && !activity.scrollToBottom) {
            activity.scrollToBottom = true;
            activity.inputLayout.setVisibility(View.GONE);
            activity.adjustListMargin(50);
        }
    }
}
