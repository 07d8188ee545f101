/*
 * Receives the outcome of a service search asynchronously: either the matched list or the
 * exception.
 */
package com.rallelin.core.callback;

import com.rallelin.core.vo.MllChatService;

import java.util.List;

/**
 * 查找客服列表的结果回调(ChatServiceImpl.searchServices, SearchResponseHandler)
 */
public interface ChatCallback {

    /** 找到的客服，没有找到时为空列表 */
    void onServices(List<MllChatService> services);

    void onError(Exception e);
}
