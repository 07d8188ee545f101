/*
 * Handles messages for a MyRecordButton: what 1 shows a recording toast, what 2 calls its
 * stopRecording, and other codes are ignored.
 */
package com.rallelin.mllsalesassistant.views;

import android.os.Handler;
import android.os.Message;

class RecordButtonHandler extends Handler {
    final MyRecordButton button;

    RecordButtonHandler(MyRecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            button.showToast("正在录音...");
        } else if (msg.what == 2) {
            button.stopRecording();
        }
    }
}
