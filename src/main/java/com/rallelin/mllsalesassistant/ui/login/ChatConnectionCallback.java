/*
 * Follows the chat-server connection started by LoginActivity.loginChat. On connect it hides the
 * loading dialog, unregisters itself and looks up the chat service for the user, passing the
 * result to ChatServiceCallback. On a connect error it hides the dialog and shows a server-error
 * toast.
 */
package com.rallelin.mllsalesassistant.ui.login;

import com.rallelin.core.ChatManager;
import com.rallelin.core.callback.CoreCallback;
import com.rallelin.mllsalesassistant.utils.ToastUtils;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

class ChatConnectionCallback implements CoreCallback {
    final LoginActivity activity;
    /**
     * Kept for the service lookup made after the connection succeeds.
     */
    final String username;

    ChatConnectionCallback(LoginActivity activity,String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onConnectError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        //聊天服务器出错，暂时无法登陆
        ToastUtils.showToast(activity, "服务器出错，暂时无法登录");
    }

    @Override
    public void onConnected() {
        LoadingDialog.dismissLoadingDialog();
        // Unregistering stops this instance from receiving further connection events once the
        // lookup has started.
        ChatManager.getInstance().unregisterConnectionCallback(this);
        ChatManager.getInstance().lookupService(username, new ChatServiceCallback(this));
    }

    @Override
    public void onConnectException(Exception e) {

    }
}
