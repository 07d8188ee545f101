/*
 * When the voice popup closes, undoes the 0.7 dimming that buildVoicePopup applied to the host
 * Activity.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class VoiceDismissListener implements PopupWindow.OnDismissListener {
    private final Context context;

    VoiceDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        // The stored context must be an Activity, or this cast throws ClassCastException.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
