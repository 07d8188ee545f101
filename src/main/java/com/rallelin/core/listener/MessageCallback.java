package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatMessage;

/**
 * 消息事件的回调(ConnectionManager.notifyMessageSent/Received/Failed)
 */
public interface MessageCallback {

    /** 发出的消息已送达 */
    void onMessageSent(MllChatMessage message);

    /** 收到一条消息 */
    void onMessageReceived(MllChatMessage message);

    /** 消息发送失败 */
    void onMessageFailed(MllChatMessage message, Exception e);
}
