/*
 * Formats epoch times for display and computes a few second counts relative to now. Most
 * formatters take milliseconds as a long or a decimal string, build a new SimpleDateFormat on each
 * call and return its text; many catch every exception and hand back null or an empty string
 * instead. The offset methods shift a lenient Calendar by days or months and subtract whole
 * seconds. The relative formatters walk a Calendar from this week's Monday through Sunday and pick
 * a bare time, a yesterday label, a weekday name from getWeekdayName or a full date, reusing
 * formatTimeMinute and the Chinese-date formatters.
 */
package com.rallelin.mllsalesassistant.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.rallelin.core.ChatManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Same instant as System.currentTimeMillis, obtained through a new default-zone Calendar.
     */
    public static long currentTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * 日期格式：yyyy-MM-dd hh:mm:ss
     *
     * @return String
     */
    public static String formatDateTime(long time) {

        // The hh field is the 12-hour clock and the pattern has no AM/PM marker, so 14:05:09
        // prints as 02:05:09; formatDateTime24 keeps 14.
        return formatTime(time, "yyyy-MM-dd hh:mm:ss");
    }

    /**
     * 日期格式：yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String formatDateTime24(long time) {

        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 按日期time格式formatStr format为String 时间
     *
     * @param time
     * @param formatStr
     * @return String
     */
    public static String formatTime(long time, String formatStr) {

        // Nothing is caught here: an invalid formatStr makes the constructor throw
        // IllegalArgumentException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
        String formatStrResult = null;

        formatStrResult = simpleDateFormat.format(new Date(time));

        return formatStrResult;

    }

    public static int getFiveValue() {
        return 5;
    }

    public static int getTwoValue() {
        return 2;
    }

    public static int getOneValue() {
        return 1;
    }

    /**
     * 获当前得时间戳 自1970年1月1日 0点0分0秒以来的秒数
     *
     * @return 时间戳
     */
    public static long currentSeconds() {
        // Integer division drops the milliseconds, e.g. 12999 ms gives 12 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取一周前到现在经过的秒数
     *
     * @return 秒数
     */
    public static long secondsSinceWeekAgo() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Lenient Calendar arithmetic lets the day go below 1: day 3 minus 7 is -4, which resolves
        // to seven days earlier in the previous month, keeping the time of day.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
        Date monthWeekAgo = calendar.getTime();
        System.out.println(df.format(monthWeekAgo));
        long monthWeekAgoTimeLong = monthWeekAgo.getTime();
        // Now minus that instant in whole seconds, about 7 × 86400 = 604800; truncation, the
        // second clock read and a daylight-saving change inside the week can move it.
        return currentSeconds() - monthWeekAgoTimeLong / 1000;
    }

    @SuppressLint("SimpleDateFormat")
    public static long secondsSinceMonthsAgo(int months) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Month subtraction follows the same lenient rules: in January (month 0) with months 1 the
        // field becomes -1 and resolves to December of the previous year, and a day missing from
        // the target month, such as 31, rolls into the month after.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - months);
        Date monthWeekAgo = calendar.getTime();
        System.out.println(df.format(monthWeekAgo));
        long monthWeekAgoTimeLong = monthWeekAgo.getTime();
        // So the count follows real month lengths: one month back from mid-March spans 28 or 29
        // days, about 2419200 or 2505600 seconds.
        return currentSeconds() - monthWeekAgoTimeLong / 1000;
    }

    /**
     * 获取下个月此时得时间戳（秒）
     */
    @SuppressLint("SimpleDateFormat")
    public static long nextMonthSeconds() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // In December the month field becomes 12, which the lenient Calendar turns into January of
        // the next year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        Date monthWeekAgo = calendar.getTime();
        System.out.println(df.format(monthWeekAgo));
        long monthWeekAgoTimeLong = monthWeekAgo.getTime();
        // An absolute epoch-second value, not a difference from now like the two methods above.
        return monthWeekAgoTimeLong / 1000;
    }

    /**
     * 格式化下个月此时得时间
     *
     * @param formatStr 时间格式
     */
    public static String formatNextMonth(String formatStr) {
        // Built without an explicit locale, so the default locale applies; the month shift is the
        // same as in nextMonthSeconds.
        SimpleDateFormat df = new SimpleDateFormat(formatStr);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        Date monthWeekAgo = calendar.getTime();
        return df.format(monthWeekAgo);
    }

    /**
     * 把时间戳（毫秒）格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatMillisToMinute(String timestamp) {
        // A null or non-numeric string makes Long.valueOf throw NumberFormatException; it is
        // swallowed and null is returned.
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTimeSeconds(Date date) {
        // A null date throws inside format, which is caught, so null comes back.
        String rtn = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            rtn = format.format(date);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的 stringTime 转换为 新时间格式 formatPattern
     */
    public static String reformatDateTime(String stringTime, String formatPattern) {
        String rtn = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Input must follow yyyy-MM-dd HH:mm:ss; on ParseException the trace is printed and
            // null is returned. Parsing is lenient by default, so out-of-range fields roll over
            // rather than fail.
            Date d = sdf.parse(stringTime);
            sdf = new SimpleDateFormat(formatPattern);
            rtn = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * 时间格式化为String
     *
     * @param date          date
     * @param formatPattern 格式
     * @return string
     */
    public static String formatDate(Date date, String formatPattern) {
        String rtn = null;
        try {
            // Both an invalid pattern and a null date are caught here and yield null.
            SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
            rtn = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * 把 yyyy-MM-dd HH:mm 格式的 stringTime 转换为 新时间格式 formatPattern
     */
    public static String reformatMinute(String stringTime, String formatPattern) {
        String rtn = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // The input pattern stops at minutes; parse reads from the start and ignores any
            // trailing text such as seconds.
            Date d = sdf.parse(stringTime);
            sdf = new SimpleDateFormat(formatPattern);
            rtn = sdf.format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 MM月dd日 HH:mm
     *
     * @return 日期 MM月dd日 HH:mm
     */
    public static String formatMonthDayTime(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }


    /**
     * 把时间戳（毫秒）格式化为 yyyy/MM/dd
     */
    public static String formatSlashDate(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * Keeps only the two-digit day of month, e.g. the fifth gives 05; a non-numeric string yields
     * null.
     */
    public static String formatDayOfMonth(String timestamp) {

        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 yyyy.MM.dd
     */
    public static String formatDotDate(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 yyyy/MM/dd HH:mm
     */
    public static String formatSlashDateMinute(Object timestamp) {
        String rtn = null;
        try {

            Date d = null;

            // A Long is used directly; anything else is cast to String, so an Integer fails the
            // cast and null reaches Long.valueOf, both caught and returning null.
            if (timestamp instanceof Long) {
                d = new Date((Long) timestamp);
            } else {
                d = new Date(Long.valueOf((String) timestamp));
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }


    /**
     * 把时间戳（毫秒）格式化为 yyyy-MM-dd
     */
    public static String formatDashDate(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 yyyy.MM.dd
     */
    public static String formatDotDateValue(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 yyyy年MM月dd日 HH:mm
     */
    public static String formatChineseDateMinute(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTimeFromMillis(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 yy年MM月dd日 HH:mm
     */
    public static String formatChineseShortYearMinute(String timestamp) {
        String rtn = null;
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yy年MM月dd日 HH:mm", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }


    /**
     * 把时间戳（毫秒）格式化为 xx午    HH:mm
     */
    public static String formatAmPmTimeMinute(String timestamp) {
        // Starts as the empty string, so failures return "" after printing the trace, unlike the
        // null-returning formatters above.
        String rtn = "";
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String timeString = format.format(d);
            // The hour is read back from the formatted text: hours 0 to 12 get 上午, later ones 下午,
            // so 14:05 gives 下午  14:05 with two spaces.
            Integer hour = Integer.valueOf(timeString.split(":")[0]);
            String zWord = "";
            if (hour <= 12) {
                zWord = "上午  ";
            } else {
                zWord = "下午  ";
            }
            rtn = zWord + timeString;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return rtn;
    }


    /**
     * 把时间戳（毫秒）格式化为 xx午    HH:mm:ss
     */
    public static String formatAmPmTimeSeconds(String timestamp) {
        String rtn = "";
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String timeString = format.format(d);
            Integer hour = Integer.valueOf(timeString.split(":")[0]);
            String zWord = "";
            if (hour <= 12) {
                zWord = "上午  ";
            } else {
                zWord = "下午  ";
            }
            rtn = zWord + timeString;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return rtn;
    }

    /**
     * 把时间戳（毫秒）格式化为 HH:mm
     */
    public static String formatTimeMinute(String timestamp) {
        // Returns "" on failure; this is the time part used by both relative formatters below.
        String rtn = "";
        try {
            Date d = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String timeString = format.format(d);
            rtn = timeString;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return rtn;
    }

    /**
     * 把时间戳格式化为相对本周的时间格式
     */
    public static String formatRelativeDayTime(long timestamp) {
        String rtn;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Moving back to Monday keeps the time of day; the loop then checks Monday through Sunday
        // of the current week in the default time zone.
        moveToMonday(calendar); // 设置日历到本周的第一天
        for (int i = 0; i < 7; i++) {
            String currentDay = format.format(calendar.getTime());
            String timestamp2Day = format.format(new Date(timestamp));
            // Both strings are eight-digit yyyyMMdd, so contains amounts to equality; on a
            // mismatch the calendar moves one day on, and a timestamp outside this week runs all
            // seven passes.
            if (!currentDay.contains(timestamp2Day)) {
                // 当前日期与时间戳日期不符
                calendar.add(Calendar.DATE, 1); // 日历前进1天 ，一周只需要检测7次
            } else {
                // 当前日期与时间戳日期相同
                if (timestamp2Day.equals(format.format(new Date(System.currentTimeMillis())))) {
                    // 时间戳日期是今天
                    rtn = formatTimeMinute(timestamp + "");// 显示时间
                } else {
                    // Yesterday comes from the device clock: a timestamp from yesterday within
                    // this week gets 昨天 and the time, but on a Monday yesterday belongs to last
                    // week and the full date at the end is returned instead.
                    Calendar calendarYesterday = Calendar.getInstance();
                    calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);

                    if (timestamp2Day.equals(format.format(calendarYesterday.getTime()))) {
                        rtn = "昨天 " + formatTimeMinute(timestamp + "");// 显示昨天和时间
                    } else {
                        // Any other day of this week, later days included, shows the weekday name
                        // and time, e.g. 周三 09:30.
                        rtn = getWeekdayName(new Date(timestamp)) + " " + formatTimeMinute(timestamp + ""); // 显示周几和时间
                    }
                }
                return rtn;
            }
        }

        // Reached only when no day of this Monday-to-Sunday week matched, giving yyyy年MM月dd日
        // HH:mm.
        return formatChineseDateMinute(timestamp + ""); // 显示年月日时间
    }

    /**
     * 把时间戳格式化为相对本周的时间格式，以 ChatManager 的时间判断今天
     */
    public static String formatServerRelativeTime(long timestamp) {
        // Same week walk as formatRelativeDayTime, except that today is judged from
        // ChatManager.currentServerTime, treated as epoch milliseconds, while the week start and
        // yesterday still come from the device clock.
        String rtn;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        moveToMonday(calendar); // 设置日历到本周的第一天
        for (int i = 0; i < 7; i++) {
            String currentDay = format.format(calendar.getTime());
            String timestamp2Day = format.format(new Date(timestamp));
            if (!currentDay.contains(timestamp2Day)) {
                // 当前日期与时间戳日期不符
                calendar.add(Calendar.DATE, 1); // 日历前进1天 ，一周只需要检测7次
            } else {
                // 当前日期与时间戳日期相同
                if (timestamp2Day.equals(format.format(new Date(ChatManager.getInstance().currentServerTime())))) {
                    // 时间戳日期是今天
                    rtn = formatTimeMinute(timestamp + "");// 显示时间
                } else {
                    Calendar calendarYesterday = Calendar.getInstance();
                    calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);

                    if (timestamp2Day.equals(format.format(calendarYesterday.getTime()))) {
                        rtn = "昨天 " + formatTimeMinute(timestamp + "");// 显示昨天和时间
                    } else {
                        rtn = getWeekdayName(new Date(timestamp)) + " " + formatTimeMinute(timestamp + ""); // 显示周几和时间
                    }
                }
                return rtn;
            }
        }

        // The fallback uses the two-digit year yy年MM月dd日 HH:mm, unlike formatRelativeDayTime.
        return formatChineseShortYearMinute(timestamp + ""); // 显示年月日时间
    }

    /**
     * Steps back one day at a time, at most six steps; a calendar already on Monday is unchanged.
     */
    private static void moveToMonday(Calendar calendar) {
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
            calendar.add(Calendar.DATE, -1);
    }

    public static String getWeekdayName(Date date) {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar on the current moment.
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes this
        // Sunday-first array: Wednesday gives 4 - 1 = 3, 周三.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }

        return weekdays[index];
    }

    public static long todayStartMillis() {
        long dayTime = 0;
        try {
            Date today = new Date(System.currentTimeMillis());
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            String str = dayFormat.format(today);
            // Local midnight is built by formatting today's date and reparsing it with 00:00:00,
            // both in the default zone; if that chain throws, the trace is printed and 0 is
            // returned.
            dayTime = parseDateTimeMillis(str + " 00:00:00");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dayTime;
    }

    public static long parseDateTimeMillis(String stringTime) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = sdf.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing failed, d is still null, so this throws NullPointerException to the caller
        // after the trace is printed.
        return d.getTime();

    }

    public static long parseMillis(String stringTime, String format) {
        Date d = null;
        // Same as parseDateTimeMillis but with the caller's pattern; an invalid pattern throws
        // IllegalArgumentException from the constructor, which is not caught.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            d = sdf.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();

    }

    /**
     * 格式化日期
     *
     * @param millis 日期（字符串）
     */
    public static String formatTimestamp(String millis, String format) {
        // null or empty input returns "" before parsing; non-numeric text or an invalid pattern is
        // caught later and also returns "".
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        String rtn = "";
        try {
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            rtn = sdf.format(date);
        } catch (Exception e) {
        }
        return rtn;
    }

    public static String formatMonthDayMinute(Object timestamp) {
        String rtn = null;
        try {

            Date d = null;

            // Same Long-or-String handling as formatSlashDateMinute, with an MM/dd HH:mm pattern.
            if (timestamp instanceof Long) {
                d = new Date((Long) timestamp);
            } else {
                d = new Date(Long.valueOf((String) timestamp));
            }

            SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            rtn = format.format(d);
        } catch (Exception ex) {
        }
        return rtn;
    }

    public static String formatNow(String formatStr) {

        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
        String formatStrResult;
        formatStrResult = simpleDateFormat.format(new Date(timeMillis));
        return formatStrResult;
    }

    public static String formatRelativeShortTime(long timestamp) {
        SimpleDateFormat oldFmtDate = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat fmtTime = new SimpleDateFormat("HH:mm");
        // 得到当前时间的毫秒数
        long curTimestamp = System.currentTimeMillis();
        // The day boundary here is local midnight in the default time zone.
        long threeDaySecond = curTimestamp;
        // 今天0点的时间戳
        long threeDay = todayStartMillis();
        // Milliseconds between today's local midnight and the timestamp, turned into whole seconds
        // below; timestamps after midnight give a negative value.
        long dayTimestamp = threeDay - timestamp; // 今天0点的时间戳和该时间戳的差
        long second = dayTimestamp / 1000;
        // Zero or less means today or later and shows HH:mm. Up to 86400 seconds is 昨天, up to
        // 172800 is 前天, e.g. a timestamp 30 hours before midnight gives 108000 and shows 前天 plus
        // its time; anything older shows MM-dd HH:mm. Truncation makes a timestamp under a second
        // before midnight count as today.
        if (second <= 0) {
            return fmtTime.format(new Date(timestamp));
        } else if (second > 0 && second <= 24 * 60 * 60) {
            return "昨天" + fmtTime.format(new Date(timestamp));
        } else if (second > 24 * 60 * 60 && second <= 48 * 60 * 60) {
            return "前天" + fmtTime.format(new Date(timestamp));
        } else {
            return oldFmtDate.format(new Date(timestamp));
        }
    }
}
