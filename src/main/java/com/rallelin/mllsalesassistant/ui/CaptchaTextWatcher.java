/*
 * On every change to the captcha field, focus goes back to the phone field unless that field holds
 * exactly 11 characters.
 */
package com.rallelin.mllsalesassistant.ui;

import com.rallelin.mllsalesassistant.common.watcher.SimpleTextWatcher;

class CaptchaTextWatcher extends SimpleTextWatcher {
    final VerificationActivity activity;

    CaptchaTextWatcher(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.phoneEdit.getText().toString().length() != 11) {
            activity.phoneEdit.requestFocus();
        }
    }
}
