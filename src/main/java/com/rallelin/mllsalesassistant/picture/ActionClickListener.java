/*
 * Click handler that forwards every click to the grid activity's submitSelection, whichever view
 * was clicked.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class ActionClickListener implements View.OnClickListener{

    final ImageGridActivity activity;

    ActionClickListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelection();
    }
}
