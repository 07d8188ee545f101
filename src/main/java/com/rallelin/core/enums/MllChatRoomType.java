/*
 * Maps each room kind to the integer kept in MllChatRoom.roomType. That field defaults to 0, so a
 * room whose type was never set reads as chat.
 */
package com.rallelin.core.enums;

/**
 * 聊天房间的类型
 */
public enum MllChatRoomType {
    chat(0, "单聊"), groupchat(1, "群聊");

    /** 类型值 */
    private int type;
    /** 类型描述 */
    private String description;

    private MllChatRoomType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
