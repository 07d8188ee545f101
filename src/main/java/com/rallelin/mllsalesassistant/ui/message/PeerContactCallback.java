package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;

import java.util.List;

/**
 * Takes the chat peer's contact, found in the chat store or by the chat host's user search, as the
 * one the title bar's phone dialog shows and dials; when none is found the built one stays.
 */
class PeerContactCallback implements ChatCallback {
    final ChatActivity activity;
    PeerContactCallback(ChatActivity chatActivity){
        activity = chatActivity;
    }
    @Override
    public void onServices(List<MllChatService> services) {
        // A null or empty list leaves the current chatService in place.
        if (services != null && !services.isEmpty()) {
            // Only the first match is kept; any others are ignored.
            activity.chatService = services.get(0);
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
