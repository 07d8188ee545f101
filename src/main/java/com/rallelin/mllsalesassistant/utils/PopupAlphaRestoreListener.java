/*
 * Restores the host window's alpha to fully opaque when a popup is dismissed; the context must be
 * an Activity, since it is cast without a check.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupAlphaRestoreListener implements PopupWindow.OnDismissListener {
    final Context context;

    PopupAlphaRestoreListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params1 = ((Activity) context).getWindow().getAttributes();
        params1.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(params1);
    }
}
