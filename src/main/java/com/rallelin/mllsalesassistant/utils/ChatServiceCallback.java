/*
 * Receives the outcome of ChatManager.addService for QrCodeResultHandler. Either outcome first
 * unregisters both of the handler's callbacks, so one scan yields one result, and then posts a
 * message to uiHandler after 200 ms.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.ServiceListener;
import com.rallelin.core.vo.MllChatService;

class ChatServiceCallback implements ServiceListener {
    final QrCodeResultHandler handler;

    ChatServiceCallback(QrCodeResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onServiceAdded(MllChatService mllChatService) {
        ChatManager.getInstance().unregisterRoomCallback(handler.chatRoomCallback);
        ChatManager.getInstance().unregisterServiceCallback(handler.chatServiceCallback);
        // Message 3 signals success; message 4, used on failure, is the one FriendResultHandler
        // turns into the failure toast.
        handler.uiHandler.sendEmptyMessageDelayed(3, 200);
    }

    @Override
    public void onServiceFailed(MllChatService mllChatService, Exception e) {
        ChatManager.getInstance().unregisterRoomCallback(handler.chatRoomCallback);
        ChatManager.getInstance().unregisterServiceCallback(handler.chatServiceCallback);
        //添加好友失败
        handler.uiHandler.sendEmptyMessageDelayed(4, 200);
    }
}
