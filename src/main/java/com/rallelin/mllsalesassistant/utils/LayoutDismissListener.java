/*
 * Closes the expression popup when the layout behind its list is tapped; ExprDismissListener then
 * restores the Activity's opacity.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.View;
import android.widget.PopupWindow;

final class LayoutDismissListener implements View.OnClickListener {
    private final PopupWindow popup;

    LayoutDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
