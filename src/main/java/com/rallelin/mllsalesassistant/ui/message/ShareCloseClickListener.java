/*
 * Closes the share screen when the bound view is clicked by finishing its activity.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {

    final ShareMllServiceActivity activity;

    ShareCloseClickListener(ShareMllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
