package com.rallelin.core.listener;

/**
 * 添加客服的回调，同{@link ServiceCallback}
 */
public interface ServiceListener extends ServiceCallback {
}
