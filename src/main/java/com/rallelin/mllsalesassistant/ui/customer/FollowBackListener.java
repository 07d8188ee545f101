/*
 * Click handler that closes the given FollowActivity by calling its finish() when the view is
 * tapped.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;

class FollowBackListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowBackListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onClick(View v){
        this.activity.finish();
    }
}
