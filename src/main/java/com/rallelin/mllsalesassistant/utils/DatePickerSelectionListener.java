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
        // This writes shared static state in PopupUtils. The selected and picked fields are kept
        // equal, so later readers of either see the same date.
        PopupUtils.selectedDayOfMonth = day;

        PopupUtils.selectedYear = year;
        PopupUtils.pickedYear = PopupUtils.selectedYear;
        PopupUtils.selectedMonth = month;
        PopupUtils.pickedMonth = PopupUtils.selectedMonth;

        PopupUtils.selectedDay = day;
        PopupUtils.pickedDay = PopupUtils.selectedDay;

        // dateText is cached statically so that the time listener can rebuild the full label
        // without the date picker.
        PopupUtils.dateText = year + "年" + month + "月" + day + "日" + DatePicker.getWeekdayText(weekday);
        // The time part is read from timePicker now, not from the time listener's cached values.
        textView.setText(PopupUtils.dateText +
                timePicker.getHourOfDay() + "时" + timePicker.getMinute() + "分");
    }
}
