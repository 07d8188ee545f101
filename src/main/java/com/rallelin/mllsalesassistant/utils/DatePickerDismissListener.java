/*
 * Restores the host Activity's full opacity when the custom date-time popup closes, and assembles
 * the picked date and time as text. Any of PopupHelper's picked values still at zero falls back to
 * the popup's seed calendar.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.Calendar;

final class DatePickerDismissListener implements PopupWindow.OnDismissListener {
    private final Context context;
    private final Calendar calendar;
    private final PopupHelper.DateTimeCallback callback;

    DatePickerDismissListener(Context context, Calendar calendar, PopupHelper.DateTimeCallback callback) {
        this.context = context;
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(params);
        // Zero means the part was not picked. The month is stored 1-based, so MONTH + 1 is used.
        // An hour or minute of 0 is likewise replaced by the calendar's value.
        if (PopupHelper.pickedYear == 0) {
            PopupHelper.pickedYear = calendar.get(Calendar.YEAR);
        }
        if (PopupHelper.pickedMonth == 0) {
            PopupHelper.pickedMonth = calendar.get(Calendar.MONTH) + 1;
        }
        if (PopupHelper.pickedDay == 0) {
            PopupHelper.pickedDay = calendar.get(Calendar.DATE);
        }
        if (PopupHelper.pickedHour == 0) {
            PopupHelper.pickedHour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (PopupHelper.pickedMinute == 0) {
            PopupHelper.pickedMinute = calendar.get(Calendar.MINUTE);
        }

        // Hour and minute are zero-padded but month and day are not: month 3, day 7, hour 9 and
        // minute 5 give Y-3-7  09:05, with two spaces before the time.
        StringBuilder builder = new StringBuilder();
        builder.append(PopupHelper.pickedYear).append("-")
                .append(PopupHelper.pickedMonth).append("-")
                .append(PopupHelper.pickedDay).append("  ")
                .append((PopupHelper.pickedHour < 10) ? ("0" + PopupHelper.pickedHour) : PopupHelper.pickedHour).append(":")
                .append((PopupHelper.pickedMinute < 10) ? ("0" + PopupHelper.pickedMinute) : PopupHelper.pickedMinute);
        String datetime = builder.toString();

        if (callback != null) {
        }

    }
}
