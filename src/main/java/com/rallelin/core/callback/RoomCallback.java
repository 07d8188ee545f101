package com.rallelin.core.callback;

/**
 * 房间更新的回调，同{@link com.rallelin.core.listener.RoomCallback}
 */
public interface RoomCallback extends com.rallelin.core.listener.RoomCallback {
}
