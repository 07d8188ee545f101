package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

/**
 * 房间更新的回调(ConnectionManager.notifyRoomUpdated)
 */
public interface RoomCallback {

    /**
     * @param room           更新后的房间
     * @param missedMessages 随此次更新一起传递的消息，可以为null
     */
    void onRoomUpdated(MllChatRoom room, List<MllChatMessage> missedMessages);
}
