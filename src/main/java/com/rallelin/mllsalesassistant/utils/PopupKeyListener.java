/*
 * A key listener for the message popup that handles no keys, returning false so every key event
 * passes on to normal handling.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final MessagePopupWindow owner;

    PopupKeyListener(MessagePopupWindow popup) {
        owner = popup;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
