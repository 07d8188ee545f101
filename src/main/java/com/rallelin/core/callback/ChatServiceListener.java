/*
 * Receives the result of looking up one service, or the exception if the lookup fails.
 */
package com.rallelin.core.callback;

import com.rallelin.core.vo.MllChatService;

/**
 * 查找单个客服的结果回调(ServiceCallbackAdapter)
 */
public interface ChatServiceListener {

    /** 找到的客服(第一个结果) */
    void onService(MllChatService service);

    void onError(Exception e);
}
