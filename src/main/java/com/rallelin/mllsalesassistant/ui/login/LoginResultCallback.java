/*
 * Receives the result of the UserProvider login. On success it moves on to the chat login with the
 * same credentials. On failure it hides the loading dialog and passes a message to r.b.
 */
package com.rallelin.mllsalesassistant.ui.login;

import com.rallelin.mllsalesassistant.contentprovider.user.callback.LoginCallback;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import org.kymjs.kjframe.ui.r;

class LoginResultCallback implements LoginCallback {
    final LoginActivity activity;
    final String username;
    final String password;

    LoginResultCallback(LoginActivity activity,String username,String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        activity.loginChat(username,password);
    }

    @Override
    public void onFailure(String s) {
        LoadingDialog.dismissLoadingDialog();
        // Only the exact text "NoConnection error" is replaced with the network-error message; any
        // other failure text is passed through unchanged.
        s = s.equals("NoConnection error") ? "网络连接异常" : s;
        r.b(activity, s);
    }
}
