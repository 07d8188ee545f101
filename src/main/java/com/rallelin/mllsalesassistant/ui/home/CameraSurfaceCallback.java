/*
 * Ties the camera's lifetime to the preview surface: the camera is opened when the surface is
 * created and stopped when it is destroyed, while size changes are ignored.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.SurfaceHolder;

/**
 * Callback for the camera SurfaceView holder.
 */
class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final CameraActivity activity;

    CameraSurfaceCallback(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Called before the surface goes away, so the camera is stopped while its preview target
        // still exists.
        activity.stopCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}
