package com.rallelin.core.callback;

import com.rallelin.core.listener.MessageCallback;

/**
 * 消息回调，同{@link MessageCallback}
 */
public interface ChatMessageCallback extends MessageCallback {
}
