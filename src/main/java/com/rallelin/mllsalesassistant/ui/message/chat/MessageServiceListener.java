/*
 * Passes each service profile update from ChatManager to the fragment's refreshRoomInfo, which
 * copies the avatar and nickname into the matching room.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import com.rallelin.core.callback.ServiceCallback;
import com.rallelin.core.vo.MllChatService;

class MessageServiceListener implements ServiceCallback {

    final MessageListFragment fragment;

    MessageServiceListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceUpdated(MllChatService mllChatService) {
        fragment.refreshRoomInfo(mllChatService);
    }
}
