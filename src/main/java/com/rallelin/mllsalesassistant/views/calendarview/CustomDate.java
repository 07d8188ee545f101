package com.rallelin.mllsalesassistant.views.calendarview;

import java.io.Serializable;

/**
 * A calendar day as shown by CalendarCard: month is 1-based, week is the column (0 = Sunday).
 */
public class CustomDate implements Serializable {

	/**
	 * Kept fixed so stored instances still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public int year;
	public int month;
	public int day;
	/**
	 * No constructor here sets week, so it stays 0 until a caller assigns it.
	 */
	public int week;

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Today.
	 */
	public CustomDate() {
		this.year = CalendarUtils.getCurrentYear();
		this.month = CalendarUtils.getCurrentMonth();
		this.day = CalendarUtils.getCurrentDay();
	}

	/**
	 * The same year and month as date, on the given day.
	 */
	public static CustomDate modifiDayForObject(CustomDate date, int day) {
		// week is not copied, so the new date has week 0.
		return new CustomDate(date.year, date.month, day);
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	@Override
	public String toString() {
		// No zero padding, so single-digit months and days stay one digit.
		return year + "-" + month + "-" + day;
	}
}
