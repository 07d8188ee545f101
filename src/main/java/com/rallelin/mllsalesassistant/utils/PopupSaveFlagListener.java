/*
 * Closes a guide popup on click and stores false under the given key in the "lead" preferences.
 * The false value is boxed to a Boolean, so PreferenceHelper takes its boolean branch.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

final class PopupSaveFlagListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final Context context;
    final String prefKey;

    PopupSaveFlagListener(PopupWindow popupWindow, String prefKey, Context context) {
        this.popupWindow = popupWindow;
        this.prefKey = prefKey;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        PreferenceHelper.putLeadPreference(prefKey, false, context);
    }
}
