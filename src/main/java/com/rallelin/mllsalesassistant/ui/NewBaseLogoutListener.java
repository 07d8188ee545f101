/*
 * Logout click handler for NewBaseActivity that opens login, broadcasts finish and closes the
 * activity.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class NewBaseLogoutListener implements View.OnClickListener {
    final NewBaseActivity activity;

    NewBaseLogoutListener(NewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 退出登录
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair replaces the whole task
        // with the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        Intent broadcast = new Intent("finish");
        activity.sendBroadcast(broadcast);
        activity.finish();
    }
}
