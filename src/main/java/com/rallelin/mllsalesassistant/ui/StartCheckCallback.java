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
    public void onFailure(Exception e) {
        activity.startAndFinish(LoginActivity.class);
    }

    @Override
    public void onSuccess() {
        // Removed before the lookup so this callback fires only once.
        ChatManager.getInstance().removeCallback(this);
        ChatManager.getInstance().getChatService(username, new ChatServiceCallback(this));
    }

    /**
     * Connection errors are ignored and do not leave the start screen.
     */
    @Override
    public void onConnectionError(Exception e) {

    }
}
