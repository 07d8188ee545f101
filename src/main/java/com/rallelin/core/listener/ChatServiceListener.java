package com.rallelin.core.listener;

import com.rallelin.core.callback.ServiceResultCallback;

/**
 * 查找单个客服的结果回调，同{@link ServiceResultCallback}
 */
public interface ChatServiceListener extends ServiceResultCallback {
}
