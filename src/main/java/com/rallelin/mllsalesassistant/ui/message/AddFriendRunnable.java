/*
 * Delayed task that AddFriendsActivity posts when a search result is tapped. After the delay, it
 * passes the chosen service's username to QrCodeResultHandler.handleScannedText. A scanned match
 * takes the same route in AddFriendsHandler code 7.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;

class AddFriendRunnable implements Runnable {
    final AddFriendsActivity activity;
    final MllChatService service;

    AddFriendRunnable(AddFriendsActivity addFriendsActivity, MllChatService chatService){
        activity = addFriendsActivity;
        service = chatService;
    }

    @Override
    public void run() {
        QrCodeResultHandler qrCodeResultHandler = new QrCodeResultHandler(activity);
        qrCodeResultHandler.handleScannedText(service.getUsername());
    }
}
