/*
 * Reacts to a date chosen in the custom date picker by recording it in PopupHelper's shared static
 * date fields and rewriting the text view. The text joins the date with the time picker's current
 * hour and minute, so the shown value stays a full date and time. TimePickerSelectionListener
 * reads dateText, which is built here.
 */
package com.rallelin.mllsalesassistant.utils;

import android.widget.TextView;

import com.rallelin.mllsalesassistant.views.timepicker.DatePicker;
import com.rallelin.mllsalesassistant.views.timepicker.TimePicker;

final class DatePickerSelectionListener implements DatePicker.OnDateSelectedListener {
    final TextView textView;
    final TimePicker timePicker;

    DatePickerSelectionListener(TextView textView, TimePicker timePicker) {
        this.textView = textView;
        this.timePicker = timePicker;
    }

    @Override
    public void onDateSelected(int year, int month, int day, int weekday) {
        // This writes shared static state in PopupHelper. The selected and picked fields are kept
        // equal, so later readers of either see the same date.
        PopupHelper.selectedDayOfMonth = day;

        PopupHelper.selectedYear = year;
        PopupHelper.pickedYear = PopupHelper.selectedYear;
        PopupHelper.selectedMonth = month;
        PopupHelper.pickedMonth = PopupHelper.selectedMonth;

        PopupHelper.selectedDay = day;
        PopupHelper.pickedDay = PopupHelper.selectedDay;

        // The month is shown exactly as the picker passes it, with no offset, and the weekday
        // label comes from DatePicker.getWeekdayText.
        PopupHelper.dateText = year + "年" + month + "月" + day + "日" + DatePicker.getWeekdayText(weekday);
        textView.setText(PopupHelper.dateText +
                timePicker.getHourOfDay() + "时" + timePicker.getMinute() + "分");
    }
}
