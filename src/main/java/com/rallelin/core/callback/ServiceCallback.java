package com.rallelin.core.callback;

import com.rallelin.core.listener.ServiceUpdateCallback;

/**
 * 客服信息更新的回调，同{@link ServiceUpdateCallback}
 */
public interface ServiceCallback extends ServiceUpdateCallback {
}
