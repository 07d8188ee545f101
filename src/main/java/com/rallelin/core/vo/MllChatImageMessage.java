/*
 * Differs from MllChatMessage only by its class and adds no fields.
 */
package com.rallelin.core.vo;

/**
 * 图片消息，filePath为本地图片路径，上传成功后body为图片URL
 */
public class MllChatImageMessage extends MllChatMessage {

    private static final long serialVersionUID = 1L;
}
