/*
 * Commits the photo viewer's edits by copying its bitmap list, path list and load index into the
 * shared SelectedImages state. It then deletes the files the viewer recorded as removed, and
 * closes the viewer.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class ConfirmPhotoClickListener implements View.OnClickListener{

    final PhotoActivity activity;

    ConfirmPhotoClickListener(PhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectedImages.bitmaps = activity.bitmaps;
        SelectedImages.paths = activity.paths;
        SelectedImages.loadIndex = activity.loadIndex;

        for (int i=0; i<activity.deletedNames.size(); i++) {
            // Names were stored without extension, so ".JPEG" is appended; "img_7" becomes
            // "img_7.JPEG".
            ImageFiles.deleteFile(activity.deletedNames.get(i) + ".JPEG");
        }

        activity.finish();
    }
}
