/*
 * Clears LoginActivity's exitPending flag when its timer fires, closing the window for a second
 * back press.
 */
package com.rallelin.mllsalesassistant.ui.login;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    final LoginActivity activity;
    ExitResetTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
