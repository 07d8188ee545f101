/*
 * Holds a share screen reference and implements onClick as a no-op, so a view given this listener
 * reacts to clicks with no action.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

class ShareBlankClickListener implements View.OnClickListener {

    final ShareMllServiceActivity activity;

    ShareBlankClickListener(ShareMllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
