/*
 * Receives the chat service record looked up at start-up and picks the next screen. A record with
 * a phone number copies that number onto the LOGIN_USER stored in the application and opens
 * MainActivity. A null record or an empty number opens phone verification, and an error opens
 * login.
 */
package com.rallelin.mllsalesassistant.ui;

import android.text.TextUtils;

import com.rallelin.core.listener.ChatServiceListener;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class ChatServiceCallback implements ChatServiceListener {
    final StartCheckCallback check;

    ChatServiceCallback(StartCheckCallback check) {
        this.check = check;
    }

    @Override
    public void onService(MllChatService mllChatService) {
        if (mllChatService != null && !TextUtils.isEmpty(mllChatService.getTel())) {
            UserModle modle = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
            modle.setMobile(mllChatService.getTel());
            check.activity.startAndFinish(MainActivity.class);
        }else{
            // 转至设置手机号码的页面
            check.activity.startAndFinish(VerificationActivity.class);
        }
    }

    @Override
    public void onError(Exception e) {
        check.activity.startAndFinish(LoginActivity.class);
    }
}
