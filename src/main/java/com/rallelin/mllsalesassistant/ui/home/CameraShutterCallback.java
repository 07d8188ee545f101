/*
 * Logs a message when the shutter fires and does nothing else; it is passed as the first callback
 * of takePicture.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.hardware.Camera;
import android.util.Log;

class CameraShutterCallback implements Camera.ShutterCallback {
    final CameraClickListener owner;

    CameraShutterCallback(CameraClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onShutter() {
        Log.i("camera", "shuttercallback was userd");
    }
}
