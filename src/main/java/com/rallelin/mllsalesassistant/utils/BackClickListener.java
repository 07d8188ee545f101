/*
 * Click handler that finishes the Activity held in a TitleBar; TitleBar installs it as the default
 * back action.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    BackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        titleBar.activity.finish();
    }         
}
