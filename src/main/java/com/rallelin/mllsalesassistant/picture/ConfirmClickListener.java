/*
 * Click handler that drops the grid adapter's pending selection and then closes the grid activity.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{

    final ImageGridActivity activity;

    ConfirmClickListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.clearSelection();
        activity.finish();
    }
}
