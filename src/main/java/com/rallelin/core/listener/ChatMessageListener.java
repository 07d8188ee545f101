package com.rallelin.core.listener;

/**
 * 消息回调，同{@link MessageCallback}
 */
public interface ChatMessageListener extends MessageCallback {
}
