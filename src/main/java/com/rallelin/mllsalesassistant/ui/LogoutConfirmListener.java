/*
 * Confirm button of the forced-logout dialog. It starts LoginActivity, sends a finish broadcast
 * and then finishes MainActivity, matching the cancel button step for step.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class LogoutConfirmListener implements View.OnClickListener {
    final ForcedLogoutHandler handler;

    LogoutConfirmListener(ForcedLogoutHandler handler) {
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
