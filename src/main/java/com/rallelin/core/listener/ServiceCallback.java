/*
 * Reports the outcome of adding a service; a failure passes both the service concerned and its
 * cause.
 */
package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatService;

/**
 * 添加客服的回调(ConnectionManager.notifyServiceAdded/notifyServiceFailed)
 */
public interface ServiceCallback {

    void onServiceAdded(MllChatService service);

    void onServiceFailed(MllChatService service, Exception e);
}
