/*
 * Closes the image viewer as soon as a finger touches the view, finishing the activity on
 * ACTION_DOWN rather than waiting for the release.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.MotionEvent;
import android.view.View;

class ChatImageCloseTouchListener implements View.OnTouchListener {

    final ChatImageActivity activity;

    ChatImageCloseTouchListener(ChatImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.finish();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
        // after finish is requested.
        return false;
    }
}
