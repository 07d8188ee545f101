/*
 * Logout click handler for NewBaseActivity. It starts login in a cleared task, broadcasts the
 * finish action and finishes this activity.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class NewBaseLogoutClickListener implements View.OnClickListener {
        final NewBaseActivity activity;

        NewBaseLogoutClickListener(NewBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        // 退出登录
        Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so back
            // cannot return to the old screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        Intent broadcast = new Intent("finish");
            activity.sendBroadcast(broadcast);
            activity.finish();
        }
    }
