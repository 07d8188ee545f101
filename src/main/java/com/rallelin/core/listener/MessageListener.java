package com.rallelin.core.listener;

/**
 * 房间更新的回调，同{@link RoomCallback}
 */
public interface MessageListener extends RoomCallback {
}
