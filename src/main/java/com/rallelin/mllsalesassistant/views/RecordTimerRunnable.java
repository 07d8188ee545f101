/*
 * Background loop for one recording. Every 100 ms it adds 0.1 to the button's recordSeconds, polls
 * volume unless cancelled and posts to the button's handler, so UI changes happen on that
 * handler's thread.
 */
package com.rallelin.mllsalesassistant.views;

class RecordTimerRunnable implements Runnable {
    final RecordButton button;

    RecordTimerRunnable(RecordButton button) {
        this.button = button;
    }

    public void run() {
        button.recordSeconds = 0;

        // 1 is RecordButton.STATE_CANCEL; the loop ends once finishRecord resets state.
        while (button.state == 1) {
            try {
                Thread.sleep(100);
                // Time is counted in ticks, not wall time; since sleep can overrun, real
                // recordings can last longer than the count shows.
                button.recordSeconds += 0.1;

                // stop after the maximum recording time of 60 seconds
                if (button.recordSeconds > 60.0F) {
                    button.reachedMaxDuration = true;
                    button.handler.sendEmptyMessage(2);
                    break;
                } else {
                    button.reachedMaxDuration = false;
                }

                if (!button.cancelled) {
                    button.volume = button.audioRecorder.getVolume();
                    button.handler.sendEmptyMessage(1);
                }

            } catch (InterruptedException e) {
                // An interrupt from finishRecord lands here, and the loop then rechecks state to
                // exit.
                e.printStackTrace();
            }
        }
    }
}
