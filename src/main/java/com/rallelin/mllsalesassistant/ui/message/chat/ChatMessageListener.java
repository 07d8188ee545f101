package com.rallelin.mllsalesassistant.ui.message.chat;

import com.rallelin.core.callback.ChatMessageCallback;
import com.rallelin.core.vo.MllChatMessage;

/**
 * Reloads the room list when a message arrives or is sent, so last messages and unread counts
 * follow. The reload runs on the fragment's handler, since the room list is shown by the adapter.
 */
class ChatMessageListener implements ChatMessageCallback, Runnable {
    final MessageListFragment fragment;

    ChatMessageListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(MllChatMessage message) {
        // Posted rather than run directly, so the reload runs on the handler's thread whatever
        // thread delivers the callback.
        fragment.handler.post(this);
    }

    @Override
    public void onMessageSent(MllChatMessage message) {
        fragment.handler.post(this);
    }

    @Override
    public void onMessageFailed(MllChatMessage message, Exception e) {
    }

    @Override
    public void run() {
        fragment.loadRooms();
    }
}
