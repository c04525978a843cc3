/*
 * Converts between timestamps, date strings and Date values. Formatting uses the shared
 * SimpleDateFormat constants, while parsing tries a fixed list of patterns in turn. Inside this
 * class a shared constant is either used under a lock (stampToDate through format) or through a
 * private clone (getTime); parsing builds new formats on each call.
 */
package com.bellator.psc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化工具。服务端时间戳多为秒，10 位及以下的按秒处理。
 */
public class TimeUtils {

    /**
     * SimpleDateFormat keeps internal state and is not thread-safe, yet these instances are public
     * and shared, which is why the methods below lock or clone them.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DEFAULT_DATE_MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_HH_MM_SS = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_HH_MM = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * 如 "06月18日 星期二"
     */
    public static final SimpleDateFormat DATE_FORMAT_WEEK = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);

    /**
     * 86,400,000 ms; getTime uses it to tell a duration from an instant.
     */
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    /**
     * 时间戳（秒或毫秒）转文本，如 stampToDate("1560787200", DATE_FORMAT_DATE) 得 "2019-06-18"。
     * 空或非数字返回 ""。
     */
    public static String stampToDate(String stamp, SimpleDateFormat format) {
        if (stamp == null || stamp.trim().length() == 0) {
            return "";
        }
        try {
            // Parsed as a double so "1560787200.0" is accepted too; the cast drops the fraction.
            long time = (long) Double.parseDouble(stamp.trim());
            if (time <= 0) {
                return "";
            }
            // The character count picks the unit: "1560787200" (10 chars) becomes 1560787200000
            // ms, while a 13-char millisecond stamp is used unchanged.
            if (stamp.trim().length() <= 10) {
                time = time * 1000;
            }
            return format(format, new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 按格式输出毫秒值。不足一天的值当作时长（倒计时）按 UTC 输出，
     * 如 getTime(90000, DATE_FORMAT_HH_MM_SS) 得 "00:01:30"；其余按本地时区的时刻输出。
     */
    public static String getTime(long timeInMillis, SimpleDateFormat format) {
        // Cloned so that setting UTC below never alters the caller's shared format.
        SimpleDateFormat f = (SimpleDateFormat) format.clone();
        // Negative values and values of a day or more skip this and keep the default time zone.
        if (timeInMillis >= 0 && timeInMillis < ONE_DAY) {
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return f.format(new Date(timeInMillis));
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（也接受 "yyyy-MM HH:mm:ss" 等）转毫秒时间戳，失败返回 0。
     */
    public static long convertTimestamps(String time) {
        return parse(time);
    }

    /**
     * "yyyy-MM-dd" 或 "yyyy-MM" 转毫秒时间戳，失败返回 0。
     */
    public static long convertLongTimestamps(String date) {
        return parse(date);
    }

    private static long parse(String text) {
        if (text == null) {
            return 0;
        }
        // Order matters because SimpleDateFormat.parse stops without reading the whole text: with
        // "yyyy-MM" first, "2019-06-18 10:30:00" would give June 1. "2019-06-18" fails the three
        // patterns that need a space and matches "yyyy-MM-dd".
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so "2019-13-01" is rejected rather than rolled into the next year; it
            // also fails "yyyy-MM" and the result is 0.
            format.setLenient(false);
            try {
                Date date = format.parse(text.trim());
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        return 0;
    }

    public static Date getDateBefore(Date date, int days) {
        return getDateAfter(date, -days);
    }

    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries across month and year ends, e.g. Jan 31 plus 1 day is Feb 1, in the
        // default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 两个秒级时间的差，输出 "天:时:分:秒"，如 "1:02:03:04"；已过期输出 "0:00:00:00"。
     */
    public static String getBothTimeDiffValue(long endTime, long startTime) {
        // A negative difference clamps to 0. Example: 93784 s is 1 day, leaving 7384 s, which is 2
        // h, then 184 s, which is 3 min 4 s.
        long diff = Math.max(0, endTime - startTime);
        long day = diff / 86400;
        long hour = diff % 86400 / 3600;
        long minute = diff % 3600 / 60;
        long second = diff % 60;
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%d:%02d:%02d:%02d", day, hour, minute, second);
    }

    private static String format(SimpleDateFormat format, Date date) {
        // Locking on the format instance stops threads from interleaving on one shared
        // SimpleDateFormat.
        synchronized (format) {
            return format.format(date);
        }
    }
}
