/*
 * Click handler that ends the given FollowActivity with finish(); it does the same thing as
 * FollowBackListener, so either can close the screen.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;

class FollowCloseListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowCloseListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onClick(View v){
        this.activity.finish();
    }
}
