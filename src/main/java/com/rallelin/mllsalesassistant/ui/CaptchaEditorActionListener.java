/*
 * Handles editor actions from the captcha field: the Done action hides the soft keyboard and
 * starts verification, and any other action is left to the default handling.
 */
package com.rallelin.mllsalesassistant.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CaptchaEditorActionListener implements TextView.OnEditorActionListener {
    final VerificationActivity activity;

    CaptchaEditorActionListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard();
            activity.startVerification();
            // Returning true marks the Done action as consumed.
            return true;
        }
        return false;
    }
}
