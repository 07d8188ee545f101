package com.rallelin.core.listener;

/**
 * 聊天界面的消息回调，同{@link MessageCallback}
 */
public interface IChatHandler extends MessageCallback {
}
