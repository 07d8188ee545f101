/*
 * Guide screen that StartActivity opens when no user is stored and the lead flag is unset. d()
 * sets the layout and stores true under "isfristlogin" in the lead preferences, so StartActivity
 * skips this screen from then on. Tapping the login image opens LoginActivity and closes this
 * screen.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;
import com.rallelin.mllsalesassistant.utils.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class NewLeaderActivity extends NewBaseActivity {
    @Override
    public void d() {
        setContentView(R.layout.activity_new_leader);
        //设置 isFristLogin 为true ， 表示这个app已经经过新的引导页
        PreferenceHelper.putLeadPreference(firstLoginKey, true, this);
    }

    @BindView(id = R.id.new_leader_login, click = true)
    private ImageView loginButton;

    private String firstLoginKey = "isfristlogin";

    private UserModle userModel;
    /**
     * Overridden as empty, so NewBaseActivity.h and its initIntent call do not run here.
     */
    @Override
    public void h() {
    }

    @Override
    public void widgetClick(View v) {
        //寻找控件点击事件
        switch (v.getId()) {
            case R.id.new_leader_login:
                goToLogin();
                break;
            default:
                break;
        }
    }

    private void goToLogin(){

        // LoginActivity is started before finish, so pressing back there does not return to this
        // screen.
        startActivity(new Intent(this, LoginActivity.class));

        NewLeaderActivity.this.finish();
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
