package com.rallelin.core.callback;

/**
 * 查找单个客服的结果回调(ChatServiceImpl.lookupService)，同{@link ChatServiceListener}
 */
public interface ServiceResultCallback extends ChatServiceListener {
}
