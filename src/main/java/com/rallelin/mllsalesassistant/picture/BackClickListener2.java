package com.rallelin.mllsalesassistant.picture;

import android.view.View;

/**
 * Leaves the grid without touching the selection.
 */
class BackClickListener2 implements View.OnClickListener{

    final ImageGridActivity activity;

    BackClickListener2(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
