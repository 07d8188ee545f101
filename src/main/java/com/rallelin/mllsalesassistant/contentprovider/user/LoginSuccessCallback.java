/*
 * Completes login once user details arrive. It fills in the credentials and token, stores the
 * user, publishes it to the application under LOGIN_USER and only then reports success to the
 * login caller.
 */
package com.rallelin.mllsalesassistant.contentprovider.user;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.contentprovider.user.callback.UserCallback;

class LoginSuccessCallback implements UserCallback {
    final LoginRequestCallback loginCallback;
    final String token;

    LoginSuccessCallback(LoginRequestCallback loginCallback, String token) {
        this.loginCallback = loginCallback;
        this.token = token;
    }

    @Override
    public void onSuccess(UserModle user) {
        user.setUsername(loginCallback.username);
        user.setPassword(loginCallback.password);
        user.setToken(token);
        UserModle userModle = loginCallback.owner.getUser();
        // If the last stored user has the same username, its stored mobile is carried over and
        // that record is updated by username. Otherwise, including when nothing is stored,
        // updateUser deletes and saves instead.
        if (userModle != null && loginCallback.username.equals(userModle.getUsername())) {
            user.setMobile(userModle.getMobile());
            loginCallback.owner.cacheUser(user);
        } else {
            loginCallback.owner.updateUser(user);
        }

        MllApplication.getInstance().put("LOGIN_USER", user);

        loginCallback.callback.onSuccess();

    }

    @Override
    public void onFailure(String msg) {
        loginCallback.callback.onFailure(msg);
    }
}
