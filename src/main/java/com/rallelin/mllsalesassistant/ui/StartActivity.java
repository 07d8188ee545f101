/*
 * Launch screen that picks the next step. h() reads the first-login flag and the stored user from
 * "UserProvider". With a stored user it sets the username and logs in again through
 * StartLoginCallback. Without one it waits two seconds, then opens NewLeaderActivity if the flag
 * is false or LoginActivity if it is true. loginChat builds the chat settings with a database name
 * per user and registers StartCheckCallback before ChatManager.login.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;

import com.rallelin.core.ChatManager;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.UserRepository;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;
import com.rallelin.mllsalesassistant.utils.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页
 */
public class StartActivity extends NewBaseActivity {

    @Override
    public void d() {
        setContentView(R.layout.activity_start);
    }


    /**
     * Same key that NewLeaderActivity writes; the two must match for the guide to be skipped.
     */
    private String firstLoginKey = "isfristlogin";

    @Override
    public void h() {
        super.h();
        isFirstLogin = (Boolean) PreferenceHelper.getLeadPreference(this, firstLoginKey, false);

        UserRepository userRepository = (UserRepository) MllApplication.getInstance().getObject("UserProvider");

        currentUser = userRepository.getUser();
        if (currentUser != null) {
            MllApplication.getInstance().setUsername(currentUser.getUsername());
            userRepository.login(currentUser.getUsername(), currentUser.getPassword(), new StartLoginCallback(this));
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            // The default is false, so a device that has never shown the guide goes to
            // NewLeaderActivity; once the guide has stored true, LoginActivity opens directly.
            if (!isFirstLogin) {
                startAndFinish(NewLeaderActivity.class);
            } else {
                startAndFinish(LoginActivity.class);
            }
        }
    }

    /**
     * 登录聊天服务
     */
    void loginChat(String classID, String password) {
        MllChatSetting setting = new MllChatSetting();
        setting.setUsername(classID);
        setting.setPassword(password);
        setting.setResouce("mllsalesassistant");
        setting.setAnonymously(false);
        // Example: classID "42" gives
        // "/data/data/com.rallelin.mllsalesassistant/databases/42chat.db", and the bare name
        // "42chat.db" is passed to org.kymjs.kjframe.e.a.
        String dbPath = "/data/data/com.rallelin.mllsalesassistant/databases/" + classID + "chat.db";
        setting.setDbPathAndName(dbPath);
        org.kymjs.kjframe.e.a(this, classID + "chat.db");
        // Registered before login so the callback is in place when the connection result arrives.
        ChatManager.getInstance().registerConnectionCallback(new StartCheckCallback(this, classID));
        ChatManager.getInstance().login(setting);
    }

    /**
     * 判断是否是第一次登陆，进入引导页或者界面
     */
    private boolean isFirstLogin;


    /**
     * 自动登录
     */
    UserModle currentUser;

    void startAndFinish(Class target) {
        startActivity(new Intent(this, target));
        StartActivity.this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
