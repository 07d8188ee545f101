/*
 * Click handler that finishes VerificationActivity, which attaches it to the back button in
 * settings mode.
 */
package com.rallelin.mllsalesassistant.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
            final VerificationActivity activity;

            CloseClickListener(VerificationActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }
