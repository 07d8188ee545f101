/*
 * Builds three PickerView wheels side by side for year, month and day from a copied Calendar, and
 * reports each change to a listener. initView reads the starting date, fills the year wheel with
 * ten years on either side and the month wheel with 1 to 12, then fillDays sizes the day wheel to
 * the chosen month. Picking a year or month refills the days and clamps the day before the
 * listener hears the new date. Wheel labels end in a one-character unit that parse strips off.
 */
package com.rallelin.mllsalesassistant.views.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallelin.mllsalesassistant.views.PickerView;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day wheels. Call setCalendar, then initView; every change is reported with a
 * 1-based month and the Calendar.DAY_OF_WEEK of the chosen day.
 */
public class DatePicker extends LinearLayout {

    /**
     * Years offered before and after the starting year.
     */
    private static final int YEAR_SPAN = 10;

    /**
     * month is 1 to 12; weekday is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int weekday);
    }

    private Calendar calendar = Calendar.getInstance();
    private OnDateSelectedListener listener;
    private PickerView yearView, monthView, dayView;
    private int year, month, day;

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text for a Calendar.DAY_OF_WEEK value, e.g. 1 gives "周日 ".
     */
    public static String getWeekdayText(int dayOfWeek) {
        // Maps 1..7 to indices 0..6, so 7 gives index 6.
        return CalendarUtils.WEEK_NAMES[(dayOfWeek - 1 + 7) % 7] + " ";
    }

    public void setCalendar(Calendar calendar) {
        // Cloned, so later changes to the caller's Calendar do not affect this picker.
        this.calendar = (Calendar) calendar.clone();
    }

    public void setOnChangeListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void initView(Context context) {
        // Clearing first lets initView run again without stacking extra wheels.
        removeAllViews();
        setOrientation(HORIZONTAL);
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based; the picker keeps them 1-based.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        yearView = addWheel(context);
        monthView = addWheel(context);
        dayView = addWheel(context);

        List<String> years = new ArrayList<String>();
        // A start year Y gives 21 entries, from Y-10 to Y+10.
        for (int y = year - YEAR_SPAN; y <= year + YEAR_SPAN; y++) {
            years.add(y + "年");
        }
        yearView.setData(years);
        yearView.setSelected(year + "年");

        List<String> months = new ArrayList<String>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        monthView.setData(months);
        monthView.setSelected(month + "月");
        fillDays();

        yearView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelected(String selected) {
                year = parse(selected);
                fillDays();
                notifyChanged();
            }
        });
        monthView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelected(String selected) {
                month = parse(selected);
                fillDays();
                notifyChanged();
            }
        });
        dayView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelected(String selected) {
                day = parse(selected);
                notifyChanged();
            }
        });
    }

    private PickerView addWheel(Context context) {
        PickerView wheel = new PickerView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /**
     * Rebuilds the day wheel for the chosen month, keeping the day within it.
     */
    private void fillDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields, so set() yields a plain first-of-month date.
        c.clear();
        c.set(year, month - 1, 1);
        // Example: February in a leap year gives 29, so a chosen day of 31 becomes 29.
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day > max) {
            day = max;
        }
        List<String> days = new ArrayList<String>();
        for (int d = 1; d <= max; d++) {
            days.add(d + "日");
        }
        dayView.setData(days);
        dayView.setSelected(day + "日");
    }

    private void notifyChanged() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // month - 1 converts back to Calendar's 0-based month before the weekday is looked up.
            c.set(year, month - 1, day);
            listener.onDateSelected(year, month, day, c.get(Calendar.DAY_OF_WEEK));
        }
    }

    private static int parse(String label) {
        // Drops the last character, the unit suffix, so "12月" gives 12.
        return Integer.parseInt(label.substring(0, label.length() - 1));
    }
}
