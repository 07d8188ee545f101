/*
 * Confirms the custom date-time popup: it writes the chosen label, reports the selection to the
 * callback and closes the window.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The constructor receives the time display text, and this listener overwrites it.
 */
final class TimeConfirmListener implements View.OnClickListener {
    private final TextView timeView;
    private final PopupHelper.DateTimeCallback callback;
    private final PopupWindow pw;

    TimeConfirmListener(TextView timeView, PopupHelper.DateTimeCallback callback, PopupWindow pw) {
        this.timeView = timeView;
        this.callback = callback;
        this.pw = pw;
    }

    @Override
    public void onClick(View v) {
        timeView.setText(PopupHelper.dateText + PopupHelper.timeText);
        // Reads the static selection in PopupHelper. Only the minute is padded, so hour 9 and
        // minute 5 give 9:05.
        final String datetime = new StringBuilder().append(PopupHelper.selectedYear).append("-").append(PopupHelper.selectedMonth).append("-").append(PopupHelper.selectedDay).append("  ").append(PopupHelper.selectedHour).append(":").append((PopupHelper.selectedMinute < 10) ? ("0" + PopupHelper.selectedMinute) : "" + PopupHelper.selectedMinute).toString();
        if (datetime != null) {
            callback.onDateTimeSelected(datetime);
        }
        // Dismissing last means the popup's dismiss listener runs after the callback has received
        // the value.
        pw.dismiss();
    }
}
