/*
 * Back button handler for the image grid. It only finishes the activity and leaves the adapter's
 * pending selection as it is.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class ImageGridBackClickListener implements View.OnClickListener{

    final ImageGridActivity activity;

    ImageGridBackClickListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
