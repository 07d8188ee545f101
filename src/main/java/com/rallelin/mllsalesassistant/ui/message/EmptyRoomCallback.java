/*
 * Room listener that AddFriendsActivity registers with ChatManager while it has focus; it receives
 * room updates and takes no action on them.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.listener.MessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

class EmptyRoomCallback implements MessageListener {
    final AddFriendsActivity activity;
    EmptyRoomCallback(AddFriendsActivity addFriendsActivity){
        activity = addFriendsActivity;
    }
    @Override
    public void onRoomUpdated(MllChatRoom room, List<MllChatMessage> chatMessages) {

    }
}
