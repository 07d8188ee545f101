/*
 * Back-icon click handler for the customer detail screen; a click finishes the CustomInfoActivity
 * passed to its constructor.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;

class CustomInfoBackListener implements View.OnClickListener {
    final CustomInfoActivity activity;

    CustomInfoBackListener(CustomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
