/*
 * Delivers the loaded UserModle on success, or a failure message otherwise.
 */
package com.rallelin.mllsalesassistant.contentprovider.user.callback;

import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;

/**
 * 用户详细信息回调
 */
public interface UserCallback {
    void onSuccess(UserModle user);

    void onFailure(String msg);
}
