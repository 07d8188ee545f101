/*
 * Forwards a room tap from the room adapter to the share screen's shareTo, so the chosen room
 * becomes the share target.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllsalesassistant.adapter2.ChatRoomAdapter;

class ShareRoomSelectCallback implements ChatRoomAdapter.RoomClickListener {

    final ShareMllServiceActivity activity;

    ShareRoomSelectCallback(ShareMllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomClick(MllChatRoom room) {
        activity.shareTo(room);
    }
}
