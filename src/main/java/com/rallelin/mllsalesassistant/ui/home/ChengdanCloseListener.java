/*
 * Closes the task screen, hiding the soft keyboard before finishing the activity.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

/**
 * Click listener for close button.
 */
class ChengdanCloseListener implements View.OnClickListener {
    final ChengdanActivity activity;

    ChengdanCloseListener(ChengdanActivity chengdanActivity) {
        this.activity = chengdanActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.finish();
    }
}
