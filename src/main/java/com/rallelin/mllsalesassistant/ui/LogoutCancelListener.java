/*
 * Cancel button of the forced-logout dialog. It opens login, broadcasts an intent with the finish
 * action and finishes MainActivity, which is the same thing the confirm button does.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class LogoutCancelListener implements View.OnClickListener {
    final ForcedLogoutHandler handler;

    LogoutCancelListener(ForcedLogoutHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity,
                LoginActivity.class);
        handler.activity.startActivity(intent);
        Intent broadcast = new Intent("finish");
        handler.activity.sendBroadcast(broadcast);
        handler.activity.finish();
    }
}
