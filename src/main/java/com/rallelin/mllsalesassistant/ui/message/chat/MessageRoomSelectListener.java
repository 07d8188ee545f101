/*
 * Forwards a tap on a room in the adapter to the fragment's openChat, which starts the chat screen
 * for that room.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllsalesassistant.adapter2.ChatRoomAdapter;

class MessageRoomSelectListener implements ChatRoomAdapter.RoomClickListener {

    final MessageListFragment fragment;

    MessageRoomSelectListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoomClick(MllChatRoom room) {
        fragment.openChat(room);
    }
}
