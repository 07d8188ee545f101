/*
 * Orders chat rooms so the room with the most recent last message comes first and rooms without
 * any message go last.
 */
package com.rallelin.mllsalesassistant.adapter2;

import com.rallelin.core.vo.MllChatRoom;

import java.util.Comparator;

class ChatRoomComparator implements Comparator {
    final ChatRoomAdapter adapter;

    ChatRoomComparator(ChatRoomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareRooms((MllChatRoom) object, (MllChatRoom) object2);
    }

    public int compareRooms(MllChatRoom chatroom1, MllChatRoom chatroom2) {

        try {
            // A room with no last message sorts after rooms that have one.
            // Two such rooms compare as equal.
            if (chatroom1.getLastMessage() == null) {
                return chatroom2.getLastMessage() == null ? 0 : 1;
            }
            if (chatroom1.getLastMessage() != null && chatroom2.getLastMessage() != null) {
                // The arguments are swapped to sort newest first: sent dates 200 and 100 give
                // Long.compare(100, 200) = -1, so the room at 200 comes first.
                return Long.compare(chatroom2.getLastMessage().getSentDate(), chatroom1.getLastMessage().getSentDate());
            }
        } catch (Exception e) {
            // Any exception while reading the rooms, such as a null room, makes the first room
            // sort first.
            return -1;
        }
        // Reached when only the second room lacks a last message, so the first room sorts ahead of
        // it.
        return -1;
    }
}
