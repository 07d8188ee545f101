package com.rallelin.mllsalesassistant.utils;

import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Mirrors a date picker's current date into a text view as year-month-day with a trailing space,
 * for example "2024-3-5 ".
 */
final class DateChangedTextListener implements DatePicker.OnDateChangedListener {
    final TextView dateTextView;
    final DatePicker datePicker;

    DateChangedTextListener(TextView dateTextView, DatePicker datePicker) {
        this.dateTextView = dateTextView;
        this.datePicker = datePicker;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Values are read from the stored picker, not the callback arguments; the month gets +1
        // because DatePicker months count from 0, and nothing is zero-padded.
        dateTextView.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " ");
    }
}
