/*
 * Pairs each send state with the integer kept in MllChatMessage.sentStatus and a label. That int
 * field defaults to 0, so a new message reads as sending.
 */
package com.rallelin.core.enums;

/**
 * 消息的发送状态，int值保存在消息记录中
 */
public enum MllChatMessageSentStatus {
    sending(0, "发送中"), arrived(1, "已送达"), failed(2, "发送失败");

    /** 类型值 */
    private int type;
    /** 类型描述 */
    private String description;

    private MllChatMessageSentStatus(int type, String description) {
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
