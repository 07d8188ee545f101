/*
 * Receiver owned by MainActivity that compares each intent's action with finish, the action the
 * logout listeners broadcast; the matching branch is empty.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    FinishBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("finish".equals(action)) {
        }
    }
}
