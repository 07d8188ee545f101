/*
 * Picks the screen after the chat connection. If the service record has a phone number, that
 * number is stored on the logged-in user and MainActivity opens. Otherwise, or on a lookup error,
 * VerificationActivity opens. Every path leaves the login screen through navigateTo.
 */
package com.rallelin.mllsalesassistant.ui.login;

import android.text.TextUtils;

import com.rallelin.core.listener.ChatServiceListener;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.VerificationActivity;

class ChatServiceCallback implements ChatServiceListener {

    final ChatConnectionCallback parent;

    ChatServiceCallback(ChatConnectionCallback callback) {
        parent = callback;
    }

    @Override
    public void onService(MllChatService mllChatService) {
        // A null service and an empty phone number are handled the same way, so a service whose
        // tel is "" still sends the user to verification.
        if (mllChatService == null || TextUtils.isEmpty(mllChatService.getTel())) {
            //验证电话
            parent.activity.navigateTo(VerificationActivity.class);
        } else {
            //不验证电话
            UserModle loginUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
            // Writes the number onto the user object stored under LOGIN_USER in the application's
            // object store.
            loginUser.setMobile(mllChatService.getTel());
            parent.activity.navigateTo(MainActivity.class);
        }
    }

    @Override
    public void onError(Exception e) {
        parent.activity.navigateTo(VerificationActivity.class);
    }
}
