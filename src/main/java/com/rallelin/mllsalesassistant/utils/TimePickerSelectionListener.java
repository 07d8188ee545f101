/*
 * Reacts to a time chosen in the custom time picker by recording hour and minute in PopupHelper's
 * shared static fields and rewriting the text view. The view shows the last date text plus the
 * picker's time.
 */
package com.rallelin.mllsalesassistant.utils;

import android.widget.TextView;

import com.rallelin.mllsalesassistant.views.timepicker.TimePicker;

final class TimePickerSelectionListener implements TimePicker.OnTimeSelectedListener {
    final TextView textView;
    final TimePicker timePicker;

    TimePickerSelectionListener(TextView textView, TimePicker timePicker) {
        this.textView = textView;
        this.timePicker = timePicker;
    }

    @Override
    public void onTimeSelected(int hour, int minute) {
        // Only timeText is zero-padded, so minute 7 gives "9点07分"; the text view reads unpadded
        // values from timePicker.
        String minuteInfo = minute < 10 ? "0" + minute : minute + "";
        PopupHelper.timeText = hour + "点" + minuteInfo + "分";

        PopupHelper.selectedHour = hour;
        PopupHelper.pickedHour = PopupHelper.selectedHour;
        PopupHelper.selectedMinute = minute;
        PopupHelper.pickedMinute = PopupHelper.selectedMinute;

        // This relies on PopupHelper.dateText having been set by a date selection, or on whatever
        // it already holds.
        textView.setText(PopupHelper.dateText +
                timePicker.getHourOfDay() + "时" + timePicker.getMinute() + "分");
    }
}
