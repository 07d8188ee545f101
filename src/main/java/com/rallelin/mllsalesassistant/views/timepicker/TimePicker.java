/*
 * Builds two PickerView wheels for hour (0-23) and minute (0-59) from a copied Calendar and keeps
 * the chosen values in fields. initView reads the starting time once, so it must come after
 * setCalendar. Each wheel selection updates its own field and then gives the listener the full
 * hour and minute. getHourOfDay and getMinute return the latest selection, or the starting time if
 * nothing has been picked.
 */
package com.rallelin.mllsalesassistant.views.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallelin.mllsalesassistant.views.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hour / minute wheels. Call setCalendar, then initView.
 */
public class TimePicker extends LinearLayout {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hourOfDay, int minute);
    }

    private Calendar calendar = Calendar.getInstance();
    private OnTimeSelectedListener listener;
    private int hourOfDay, minute;

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendar(Calendar calendar) {
        // Cloned, so the caller's Calendar can change afterwards without moving the start time.
        this.calendar = (Calendar) calendar.clone();
    }

    public void setOnChangeListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public void initView(Context context) {
        // Lets initView run again without adding a second pair of wheels.
        removeAllViews();
        setOrientation(HORIZONTAL);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        PickerView hourView = new PickerView(context);
        PickerView minuteView = new PickerView(context);
        addView(hourView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(minuteView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        List<String> hours = new ArrayList<String>();
        for (int h = 0; h < 24; h++) {
            // Labels are two digits plus a unit character, matching the text passed to
            // setSelected; 7 becomes "07时".
            hours.add(pad(h) + "时");
        }
        hourView.setData(hours);
        hourView.setSelected(pad(hourOfDay) + "时");

        List<String> minutes = new ArrayList<String>();
        for (int m = 0; m < 60; m++) {
            minutes.add(pad(m) + "分");
        }
        minuteView.setData(minutes);
        minuteView.setSelected(pad(minute) + "分");

        hourView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelected(String selected) {
                hourOfDay = parse(selected);
                notifyChanged();
            }
        });
        minuteView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelected(String selected) {
                minute = parse(selected);
                notifyChanged();
            }
        });
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onTimeSelected(hourOfDay, minute);
        }
    }

    private static String pad(int value) {
        // Zero-pads to two digits: 5 gives "05", 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static int parse(String label) {
        // Strips the unit character; parseInt accepts the leading zero, so "07分" gives 7.
        return Integer.parseInt(label.substring(0, label.length() - 1));
    }
}
