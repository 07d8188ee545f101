/*
 * Receives the JPEG bytes of a capture, saves them through the activity and records the returned
 * path, then hides the progress shown when the shot started.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.hardware.Camera;

/**
 * Callback: this is triggered after the picture has been taken.
 */
class CameraPictureCallback implements Camera.PictureCallback {
    final CameraClickListener owner;

    CameraPictureCallback(CameraClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        String path;

        // If savePicture throws, addPhotoPath is skipped and the error is only printed.
        try {
            path = owner.activity.savePicture(data);
            owner.activity.addPhotoPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block either way, so the progress indicator is cleared even when
        // saving fails.
        owner.activity.hideProgress();
    }
}
