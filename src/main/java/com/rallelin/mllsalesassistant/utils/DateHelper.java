/*
 * Builds date lists and year boundaries from Calendar and SimpleDateFormat in the default locale
 * and time zone. getDatesThisYear walks the current year backwards from its last day, keeps today
 * and every later day, and returns them in ascending order with a weekday digit appended.
 */
package com.rallelin.mllsalesassistant.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DateHelper {

    /**
     * getDatesThisYear splits formatted dates on spaces and reads fields 1 and 2 as month and day,
     * so this pattern must stay "yyyy MM dd".
     */
    public static String dateFormat = "yyyy MM dd";
    public static String yearFormat = "yyyy";

    public static List<String> getDatesThisYear() {
        List<String> dates = new ArrayList<String>();
        String thisYearStart = formatDate(getCurrentYearStart());
        int offset = 0;
        int year = Integer.parseInt(DateHelper.formatYear(System.currentTimeMillis()));
        String date = null;
        Calendar c = Calendar.getInstance();
        final int month = c.get(Calendar.MONTH) + 1;
        final int daysInMonth = c.get(Calendar.DAY_OF_MONTH);
        // Offset 1 rolls Jan 1 back to Dec 31 of the same year; offset 365 (366 in a leap year)
        // reaches Jan 1 and breaks, so 369 only bounds the loop.
        while (offset < 369) {
            offset++;
            Date d = getYearStartOffset(year, -offset );
            String formatDate = DateHelper.formatDate(d);
            int hisMonth = Integer.parseInt(formatDate.split(" ")[1]);
            int hisDay = Integer.parseInt(formatDate.split(" ")[2]);
            // daysInMonth holds today's day of month. Example on Dec 30: Dec 31 and Dec 30 are
            // kept, Dec 29 is not.
            if ((hisMonth == month && hisDay >= daysInMonth) || hisMonth > month) {
                    date = formatDate + " " + getWeekdayIndex(d);
                    dates.add(date);
            }
            if (thisYearStart.equals(formatDate)) {
                break;
            }
        }
        // Days were collected from Dec 31 backwards, so reversing yields ascending order, for
        // example ["yyyy 12 30 w", "yyyy 12 31 w"].
        Collections.reverse(dates);
        return dates;
    }

    public static String getWeekdayIndex(Date date){
        String index = "1";
        String[] weekDays = {"1", "2", "3", "4", "5", "6", "7"};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Sunday maps to "1" and Saturday to
        // "7"; a null date uses the current moment.
        int i1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        index = weekDays[i1 >= 0 ? i1 : 0];
        return index;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    public static String formatYear(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(yearFormat);
        return sdf.format(new Date(timestamp));
    }

    public static Date getCurrentYearStart() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return getYearStart(year);
    }

    /**
     * Rolling Jan 1 back one day wraps within the same year, so this returns Dec 31 of the current
     * year.
     */
    public static Date getPreviousYearStart() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return getYearStartOffset(year, -1);
    }

    public static Date getYearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() unsets every field, so after setting the year the time is Jan 1 at 00:00:00.000
        // in the default time zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }

    public static Date getYearStartOffset(int year, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.roll(Calendar.DAY_OF_YEAR, offset);
        return calendar.getTime();
    }

}
