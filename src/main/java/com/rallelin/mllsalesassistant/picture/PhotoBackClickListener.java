/*
 * Back button handler for the photo viewer. It finishes without copying edits into SelectedImages
 * or deleting files, unlike the confirm handler.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener{

    final PhotoActivity activity;

    PhotoBackClickListener(PhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
