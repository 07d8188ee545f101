/*
 * Result of StartActivity's login request. Success goes on to chat login with the current user's
 * stored username and password, and failure hands LoginActivity to startAndFinish.
 */
package com.rallelin.mllsalesassistant.ui;

import com.rallelin.mllsalesassistant.contentprovider.user.callback.LoginCallback;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class StartLoginCallback implements LoginCallback {
    final StartActivity activity;

    StartLoginCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loginChat(activity.currentUser.getUsername(), activity.currentUser.getPassword());
    }

    @Override
    public void onFailure(String message) {
        activity.startAndFinish(LoginActivity.class);
    }
}
