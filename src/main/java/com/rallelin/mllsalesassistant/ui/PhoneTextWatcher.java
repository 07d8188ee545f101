/*
 * Reacts to each edit of the phone field. The get-code button turns blue when the text matches
 * phoneRegex and grey otherwise, and at 11 characters focus moves to the captcha field.
 */
package com.rallelin.mllsalesassistant.ui;

import android.graphics.Color;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.common.watcher.SimpleTextWatcher;
import com.rallelin.mllsalesassistant.utils.PhoneUtils;

class PhoneTextWatcher extends SimpleTextWatcher {
    final VerificationActivity activity;

    PhoneTextWatcher(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PhoneUtils.matches(activity.phoneRegex, s.toString())) {
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.text_blue));
        }else{
            activity.getCodeButton.setTextColor(Color.GRAY);
        }
        // Length is checked apart from the pattern, so an invalid 11-digit number such as
        // 12000000000 still moves focus.
        if (activity.phoneEdit.getText().toString().length() == 11) {
            activity.captchaEdit.requestFocus();
        }
    }
}
