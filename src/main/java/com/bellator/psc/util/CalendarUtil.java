/*
 * Builds month labels and month-boundary timestamps with Calendar in the device's default time
 * zone, formatting each result with a new SimpleDateFormat. getThisMonthStart and getThisMonthEnd
 * read today's year and month and pass them to the year/month methods, adding 1 because
 * Calendar.MONTH is zero-based. sameMonth compares the year and month fields of two
 * epoch-millisecond times.
 */
package com.bellator.psc.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 月份相关的日期工具。月份文本为 "yyyy-MM"，起止时间为 "yyyy-MM-dd HH:mm:ss"。
 */
public class CalendarUtil {

    private static final String MONTH_PATTERN = "yyyy-MM";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * date 往前 months 个月的月份，如 2019-06 往前 2 个月得 "2019-04"。
     */
    public static String getLastMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day is pinned to 1 before subtracting, so the result depends only on year and month;
        // e.g. 2019-01-31 with months = 2 becomes 2018-12-01, then 2018-11-01, formatted
        // "2018-11". A negative months value moves forward.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -months);
        return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 当前月份 "yyyy-MM"
     */
    public static String getNowDateTime() {
        return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).format(new Date());
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getThisMonthStart() {
        Calendar calendar = Calendar.getInstance();
        return getFirstYearDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    public static String getThisMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        return getLastYearDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 某年某月（1-12）第一天 00:00:00
     */
    public static String getFirstYearDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the milliseconds and other fields taken from the current time, so the
        // result is exactly midnight.
        calendar.clear();
        calendar.set(year, month - 1, 1, 0, 0, 0);
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 某年某月（1-12）最后一天 23:59:59
     */
    public static String getLastYearDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 is set first so getActualMaximum measures the requested month; e.g. year 2020,
        // month 2 gives 29, so "2020-02-29 23:59:59".
        calendar.set(year, month - 1, 1, 23, 59, 59);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 两个毫秒时间戳是否在同一年同一月
     */
    public static boolean sameMonth(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both times are read in the default time zone, so near a month boundary the answer can
        // depend on the device's zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }
}
