/*
 * Receives the result of the service search that handleQrCode starts. A non-empty list starts the
 * add-friend thread; an empty list sends the same text to openScannedLink.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;

import java.util.List;

class ServiceQueryCallback implements ChatCallback {
    final QrCodeResultHandler handler;
    final String scannedText;

    ServiceQueryCallback(QrCodeResultHandler handler, String scannedText) {
        this.handler = handler;
        this.scannedText = scannedText;
    }

    /**
     * An error is dropped: no toast or link handling follows, and the registered callbacks stay
     * registered.
     */
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onServices(List<MllChatService> serviceList) {
        if (serviceList.size() > 0) {
            handler.addFriendInBackground(scannedText);
        } else {
            handler.openScannedLink(scannedText);
        }
    }
}
