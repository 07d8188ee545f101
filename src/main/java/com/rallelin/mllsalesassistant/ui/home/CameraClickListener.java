/*
 * Dispatches the camera screen's three buttons by view id. The shoot button starts an asynchronous
 * capture whose result reaches CameraPictureCallback. The save button returns the collected photo
 * paths to the caller under "pic_name", and the cancel button closes the screen without setting a
 * result. Both camera callbacks are created once in the constructor and reused for every shot.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;

/**
 * Click listener for photo and control buttons.
 */
class CameraClickListener implements View.OnClickListener {
    private Camera.PictureCallback pictureCallback;
    Camera.ShutterCallback shutterCallback;
    final CameraActivity activity;

    CameraClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
        pictureCallback = new CameraPictureCallback(this);
        shutterCallback = new CameraShutterCallback(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTakePic: // 实拍
                // With no open camera the click is ignored, so no progress indicator is left
                // showing.
                if (activity.camera == null) {
                    break;
                }
                // The progress shown here is hidden by CameraPictureCallback once the picture has
                // been handled.
                activity.showProgress();
                activity.camera.takePicture(shutterCallback, null, pictureCallback); // 照相!取出来的是Data
                activity.saveButton.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSave:
                activity.intent = new Intent();
                // The cast requires savedPaths to be an ArrayList at run time, otherwise a
                // ClassCastException is thrown.
                activity.intent.putStringArrayListExtra("pic_name", (ArrayList<String>) activity.savedPaths);
                activity.setResult(Activity.RESULT_OK, activity.intent);
                activity.finish();
                break;
            case R.id.btnCancel: // 取消
                activity.finish();
                break;
            default:
                break;
        }
    }
}
