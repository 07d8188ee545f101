/*
 * Follows the chat connection started from StartActivity for one username. Once connected, it
 * looks up that user's chat service and hands the result to ChatServiceCallback. A connect error
 * opens login.
 */
package com.rallelin.mllsalesassistant.ui;

import com.rallelin.core.ChatManager;
import com.rallelin.core.callback.CoreCallback;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class StartCheckCallback implements CoreCallback {
    final StartActivity activity;
    final String username;

    StartCheckCallback(StartActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onConnectError(Exception e) {
        activity.startAndFinish(LoginActivity.class);
    }

    @Override
    public void onConnected() {
        // Unregistering first means later connection events no longer reach this callback.
        ChatManager.getInstance().unregisterConnectionCallback(this);
        ChatManager.getInstance().lookupService(username, new ChatServiceCallback(this));
    }

    @Override
    public void onConnectException(Exception e) {

    }
}
