/*
 * Checks the verification form when it is submitted. It hides the keyboard, stores the trimmed
 * phone number on the activity, and calls startVerification only when both the phone number and
 * the code are non-empty after trimming.
 */
package com.rallelin.mllsalesassistant.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class VerificationSubmitListener implements View.OnClickListener {
    final VerificationActivity activity;

    VerificationSubmitListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // The trimmed number is written to the activity's phoneNumber field before validation, so
        // the field is updated even when a check below fails.
        activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
        String verificationCode = activity.captchaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.phoneNumber)) {
            Toast.makeText(activity.activityContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(activity.activityContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.startVerification();
    }
}
