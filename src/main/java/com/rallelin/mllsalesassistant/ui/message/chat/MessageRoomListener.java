/*
 * Adds rooms reported by ChatManager to the fragment's list, or opens a reported room directly
 * while openingChat is set. Null rooms are ignored.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import com.rallelin.core.callback.RoomCallback;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

class MessageRoomListener implements RoomCallback {

    final MessageListFragment fragment;

    MessageRoomListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoomUpdated(MllChatRoom mllChatRoom, List<MllChatMessage> list) {
        if (mllChatRoom != null) {
            if (!fragment.openingChat) {
                boolean addRoom = true;
                for (MllChatRoom room : fragment.rooms) {
                    // Rooms are matched by name, not ID, so a new room with the same name as a
                    // listed one is not added.
                    if (mllChatRoom.getRoomName().equals(room.getRoomName())) {
                        addRoom = false;
                        break;
                    }
                }
                if (addRoom) {
                    fragment.rooms.add(mllChatRoom);
                    // Posts code 1 only when a room was added, so known rooms cause no refresh.
                    fragment.handler.sendEmptyMessage(1);
                }
            } else {
                fragment.openChat(mllChatRoom);
            }
        }
    }
}
