/*
 * Each constant pairs the int code that message objects store through getType with a Chinese
 * description; for example, MessageListener stores product.getType(), which is 5, for goods links.
 */
package com.rallelin.core.enums;

public enum MllChatMessageType {
    text(0, "文本"), image(1, "图片"), audio(2, "语音"), 
    begin_input(3, "正在输入"), cancel_input(4, "取消正在输入"),product(5, "产品"), system(6, "系统消息"),
    
    image_base64(7, "图片错误base64编码消息"), audio_base64(8, "语音错误base64编码消息");

    /** 类型值 */
    private int type;
    /** 类型描述 */
    private String description;

    private MllChatMessageType(int type, String description) {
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
