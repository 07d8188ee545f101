/*
 * Click handler given to the favourites title bar's info icon; it keeps a reference to the
 * activity, and its onClick takes no action.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;

class CustomCollectEmptyListener implements View.OnClickListener {
    final CustomCollectActivity activity;

    CustomCollectEmptyListener(CustomCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
