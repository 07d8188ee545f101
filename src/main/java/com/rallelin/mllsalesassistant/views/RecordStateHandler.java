/*
 * Delivers RecordTimerRunnable's messages to RecordButton on the handler's thread: what 1 redraws
 * the volume image, and what 2 ends the recording at the time limit.
 */
package com.rallelin.mllsalesassistant.views;

import android.os.Handler;
import android.os.Message;

class RecordStateHandler extends Handler {
    final RecordButton button;

    RecordStateHandler(RecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            button.updateVolumeImage();
        } else if (msg.what == 2) {
            button.finishRecord();
        }
    }
}
