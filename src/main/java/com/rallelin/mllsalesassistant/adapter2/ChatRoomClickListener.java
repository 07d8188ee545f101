/*
 * Forwards a tap on a chat room row to the adapter's room listener with the room bound at
 * construction.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.view.View;

import com.rallelin.core.vo.MllChatRoom;

class ChatRoomClickListener implements View.OnClickListener {
    final ChatRoomAdapter adapter;
    final MllChatRoom room;

    ChatRoomClickListener(ChatRoomAdapter adapter, MllChatRoom room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        // Only a null room is skipped, so the adapter's listener must be set before rows are
        // tapped.
        if (room != null) {
            adapter.listener.onRoomClick(room);
        }
    }
}
