/*
 * Static date helpers for the calendar view, built on java.util.Calendar. Months are 1-based
 * everywhere except the month argument of addDays, which is passed straight to Calendar.MONTH and
 * so is 0-based. The output of addDays is 1-based.
 */
package com.rallelin.mllsalesassistant.views.calendarview;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

	/**
	 * Sunday first, so the indices match the 0–6 result of getFirstWeekdayOfMonth.
	 */
	public static String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	public static int getMonthDays(int year, int month) {
		// Any month above 12 is treated as January of the next year, and any month below 1 as
		// December of the previous year.
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] monthDays = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		// Gregorian leap rule: 2000 is a leap year, 1900 is not.
		if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0))
			monthDays[1] = 29;
		try {
			return monthDays[month - 1];
		} catch (Exception e) {
			e.getStackTrace();
		}
		return 0;
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentWeekday() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	public static int getCurrentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public static CustomDate getNextWeekStart() {
		Calendar c = Calendar.getInstance();
		int weekday = getCurrentWeekday();
		// Adds 8 minus the weekday: Sunday (1) gives +7 and Saturday (7) gives +1, so the result
		// is always next Sunday.
		c.add(Calendar.DAY_OF_MONTH, 7 - weekday + 1);
		return new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH));
	}

	public static int[] addDays(int year, int month, int day, int add) {
		int[] date = new int[3];
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, day);
		c.add(Calendar.DAY_OF_MONTH, add);
		date[0] = c.get(Calendar.YEAR);
		date[1] = c.get(Calendar.MONTH) + 1;
		date[2] = c.get(Calendar.DAY_OF_MONTH);
		return date;
	}

	public static int getFirstWeekdayOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.setTime(getFirstDayOfMonth(year, month));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, which becomes 0 to 6.
		int ret = c.get(Calendar.DAY_OF_WEEK) - 1;
		return (ret >= 0 ? ret : 0);
	}

	@SuppressLint("SimpleDateFormat")
	public static Date getFirstDayOfMonth(int year, int month) {
		// Builds a zero-padded "yyyy-MM-dd" for day 1, such as month 3 becoming "03", and parses
		// it in the default time zone. Returns null if parsing fails.
		String str = year + "-" + ((month > 9) ? month : ("0" + month)) + "-01";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null;
		try {
			d = sdf.parse(str);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return d;
	}

	public static boolean isToday(CustomDate date) {
		// Each field is compared against a fresh Calendar reading.
		return date.year == getCurrentYear() && date.month == getCurrentMonth()
				&& date.day == getCurrentDay();
	}

	public static boolean isCurrentMonth(CustomDate date) {
		return date.year == getCurrentYear() && date.month == getCurrentMonth();
	}
}
