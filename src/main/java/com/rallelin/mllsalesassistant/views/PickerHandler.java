/*
 * Runs once per scroll-task tick to ease the picker's scrollOffset toward zero by SCROLL_STEP.
 * Once the offset is within one step, it stops the task and reports the selection.
 */
package com.rallelin.mllsalesassistant.views;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {

    final PickerView picker;

    PickerHandler(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        // calculate the remaining offset
        if (Math.abs(picker.scrollOffset) < PickerView.SCROLL_STEP) {
            picker.scrollOffset = 0;
            // The null check makes the selection fire once, even if queued messages arrive after
            // the task was cancelled.
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {

            // move one step back towards zero
            int sign = (int) (Math.abs(picker.scrollOffset) / picker.scrollOffset);
            picker.scrollOffset = picker.scrollOffset - PickerView.SCROLL_STEP * sign;
        }

        // refresh
        picker.invalidate();
    }

}
