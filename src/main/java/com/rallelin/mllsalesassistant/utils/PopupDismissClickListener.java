/*
 * Click listener that dismisses the popup it was built with, whichever view was clicked.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;

    PopupDismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
