/*
 * Back-icon click handler for the favourites screen; a click finishes the CustomCollectActivity it
 * was built with.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;

class CustomCollectBackListener implements View.OnClickListener {
    final CustomCollectActivity activity;

    CustomCollectBackListener(CustomCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
