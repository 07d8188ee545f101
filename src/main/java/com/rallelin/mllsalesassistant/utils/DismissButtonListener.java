/*
 * Closes the date-time popup from its cancel button; dismissing runs DatePickerDismissListener,
 * which restores the Activity's opacity.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.View;
import android.widget.PopupWindow;

final class DismissButtonListener implements View.OnClickListener {
    private final PopupWindow popup;

    DismissButtonListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
