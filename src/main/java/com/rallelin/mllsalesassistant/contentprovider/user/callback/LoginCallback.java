/*
 * Reports the outcome of a login: success, or failure with a message.
 */
package com.rallelin.mllsalesassistant.contentprovider.user.callback;

/**
 * 登录结果回调
 */
public interface LoginCallback {
    void onSuccess();

    void onFailure(String msg);
}
