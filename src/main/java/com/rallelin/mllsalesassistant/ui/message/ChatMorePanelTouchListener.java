/*
 * Resets the chat bar when the user drags across the more-panel area: it hides the keyboard and,
 * if the text field is hidden, stops there.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.rallelin.mllsalesassistant.R;

class ChatMorePanelTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatMorePanelTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Hide keyboard
                activity.hideKeyboard(activity.inputEdit);

                if (activity.inputEdit.getVisibility() == View.GONE) {
                    // When the text field is hidden the reset below is skipped, so the record
                    // button and icons stay as they are.
                    return false;
                }

                // Reset sending layout
                activity.recordImage.setImageResource(R.drawable.chatwindow_more);
                activity.inputEdit.setVisibility(View.VISIBLE);
                activity.recordButton.setVisibility(View.GONE);
                activity.sendImage.setSelected(true);

                // The extension panel is closed last, after the text field and the more icon are
                // restored.
                activity.extendFunsView.setVisibility(View.GONE);
                break;
        }
        // Always returns false so the drag is not consumed and the underlying view still handles
        // it.
        return false;
    }
}
