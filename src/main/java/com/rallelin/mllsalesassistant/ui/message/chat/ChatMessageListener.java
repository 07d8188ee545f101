package com.rallelin.mllsalesassistant.ui.message.chat;

import com.rallelin.core.callback.ChatMessageCallback;
import com.rallelin.core.vo.MllChatMessage;

/**
 * Reloads the room list when a message arrives or is sent, so last messages and unread counts
 * follow.
 */
class ChatMessageListener implements ChatMessageCallback {
    final MessageListFragment fragment;

    ChatMessageListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(MllChatMessage message) {
        fragment.loadRooms();
    }

    @Override
    public void onMessageSent(MllChatMessage message) {
        fragment.loadRooms();
    }

    @Override
    public void onMessageFailed(MllChatMessage message, Exception e) {
    }
}
