/*
 * Differs from MllChatMessage only by its class and adds no fields.
 */
package com.rallelin.core.vo;

/**
 * 语音消息，filePath为本地录音路径，上传成功后body为语音URL
 */
public class MllChatAudioMessage extends MllChatMessage {

    private static final long serialVersionUID = 1L;
}
