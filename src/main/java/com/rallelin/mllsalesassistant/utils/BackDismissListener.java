/*
 * Closes the calendar popup when its back image is tapped, which also runs the window's dismiss
 * listener.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.View;
import android.widget.PopupWindow;

final class BackDismissListener implements View.OnClickListener {
    private final PopupWindow popup;

    BackDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
