/*
 * Handles the raw login response by parsing it as JSON and taking the ECSCP_ID value as the
 * session token. When a token is present, it asks the repository to fetch user details with it and
 * chains to LoginSuccessCallback. A null parse result and an empty token both end in the same
 * failure message. Transport errors pass their message straight through.
 */
package com.rallelin.mllsalesassistant.contentprovider.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;

class LoginRequestCallback implements ResultCallback {

    /**
     * The credentials are kept here so the next step can write them onto the user model it
     * receives.
     */
    final UserRepository owner;
    final com.rallelin.mllsalesassistant.contentprovider.user.callback.LoginCallback callback;
    final String username;
    final String password;

    LoginRequestCallback(UserRepository owner, com.rallelin.mllsalesassistant.contentprovider.user.callback.LoginCallback callback, String username, String password) {
        this.owner = owner;
        this.callback = callback;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResult(String result) {
        JSONObject data = JSONObject.parseObject(result);
        if (data == null) {
            callback.onFailure("没有获取到ID!");
        } else {
            String useToken = data.getString("ECSCP_ID");
            if (TextUtils.isEmpty(useToken)) {
                callback.onFailure("没有获取到ID!");
            } else {
                owner.fetchUserDetail(useToken, new LoginSuccessCallback(this,useToken));
            }
        }
    }

    @Override
    public void onError(String result) {
        callback.onFailure(result);
    }
}
