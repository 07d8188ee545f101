/*
 * Handles a date-time popup closing: it restores full window opacity on the host Activity and
 * reports the pickers' values to the optional callback. The context must be an Activity, because
 * it is cast.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

final class DateTimeDismissListener implements PopupWindow.OnDismissListener {
    final Context context;
    final DatePicker datePicker;
    final TimePicker timePicker;
    final PopupHelper.DateTimeCallback callback;

    DateTimeDismissListener(Context context, DatePicker datePicker, TimePicker timePicker, PopupHelper.DateTimeCallback callback) {
        this.context = context;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.callback = callback;
    }


    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params1 = ((Activity) context).getWindow().getAttributes();
        params1.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(params1);
        // Builds "year-month-day hour:minute:23" with the month shifted from 0-based and no
        // padding, for example "2024-3-5 9:7:23"; the hour is the picker's 0 to 23 value.
        String dateTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute() + ":23";
        // A null callback is allowed; the opacity is still restored.
        if (callback != null) {
            callback.onDateTimeSelected(dateTime);
        }
    }
}
