/*
 * Click handler for the cancel button of VerificationActivity's re-login dialog; its onClick body
 * is empty.
 */
package com.rallelin.mllsalesassistant.ui;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final VerificationActivity activity;

    DialogCancelListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
