/*
 * Dismisses the owning MessagePopupWindow on each touch on the popup's content view, returning
 * false so the touch still reaches the view's own handling.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismissListener implements View.OnTouchListener {
    final MessagePopupWindow owner;

    PopupTouchDismissListener(MessagePopupWindow popup) {
        owner = popup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        this.owner.dismissPopup();
        return false;
    }
}
