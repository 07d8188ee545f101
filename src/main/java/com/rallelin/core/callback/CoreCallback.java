package com.rallelin.core.callback;

/**
 * 连接状态的回调，同{@link com.rallelin.core.listener.CoreCallback}
 */
public interface CoreCallback extends com.rallelin.core.listener.CoreCallback {
}
