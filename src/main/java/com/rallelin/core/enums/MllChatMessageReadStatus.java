/*
 * Pairs each read state with the integer stored for it and a display label; getType gives the
 * stored number and getDescription the label.
 */
package com.rallelin.core.enums;

/**
 * 消息的已读状态。ChatDatabase把任何非0的值读作已读，所以unread必须是0
 */
public enum MllChatMessageReadStatus {
    unread(0, "未读"), read(1, "已读");

    /** 类型值 */
    private int type;
    /** 类型描述 */
    private String description;

    private MllChatMessageReadStatus(int type, String description) {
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
