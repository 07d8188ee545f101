/*
 * Hands a listener a service whose details have changed.
 */
package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatService;

/**
 * 客服信息更新的回调(ConnectionManager.notifyServiceUpdated)
 */
public interface ServiceUpdateCallback {

    void onServiceUpdated(MllChatService service);
}
