/*
 * Handles the back button of the verification screen. A click closes that screen, also closes the
 * main screen when MainActivity.getInstance() returns one, and then starts LoginActivity.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class VerificationBackListener implements View.OnClickListener {
    final VerificationActivity activity;

    VerificationBackListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The null check skips the extra finish when getInstance returns null.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
