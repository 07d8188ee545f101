/*
 * Runs on a worker thread started by QrCodeResultHandler.addFriendInBackground and asks the
 * ChatManager singleton to add the scanned name as a service. A success is reported later through
 * the handler's registered ChatServiceCallback, not from here.
 */
package com.rallelin.mllsalesassistant.utils;

import android.util.Log;

import com.rallelin.core.ChatManager;

class AddFriendTask implements Runnable {
    final QrCodeResultHandler helper;
    final String scannedText;

    AddFriendTask(QrCodeResultHandler helper, String scannedText) {
        this.helper = helper;
        this.scannedText = scannedText;
    }

    @Override
    public void run() {
        try {
            ChatManager.getInstance().addService(scannedText);
        } catch (Exception e) {
            // The exception is logged and turned into message 4 on the handler's uiHandler, so
            // FriendResultHandler shows the failure toast on its own thread.
            Log.d("#################", e.toString());
            helper.uiHandler.sendEmptyMessage(4);
        }
    }
}
