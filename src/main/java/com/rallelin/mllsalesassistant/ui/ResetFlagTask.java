/*
 * Timer task that clears MainActivity's static exitPending flag when it runs; the activity it
 * holds is not used.
 */
package com.rallelin.mllsalesassistant.ui;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainActivity activity;

    ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.exitPending = false;
    }
}
