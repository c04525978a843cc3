/*
 * Formats timestamps for chat and list displays using the device's default calendar and time zone.
 * getTimeStr and getThisMonthOrOtherMonth compare a moment with the current date, while the other
 * two public methods are pure conversions that do not read the clock.
 */
package com.bellator.psc.imsdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具
 */
public class TimeUtil {

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"。
     * timeStamp 可以是秒（SDK 的消息时间）或毫秒；0 返回 ""。
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp <= 0) {
            return "";
        }
        // Values below 100000000000 are treated as seconds: 1500000000 becomes 1500000000000 ms,
        // while 1500000000000 is kept as is.
        long millis = timeStamp < 100000000000L ? timeStamp * 1000 : timeStamp;
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        // Stepping DAY_OF_YEAR back rolls over year boundaries, so on 1 January "yesterday" is 31
        // December of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (sameDay(now, time)) {
            pattern = "HH:mm";
        } else if (sameDay(yesterday, time)) {
            pattern = "昨天 HH:mm";
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        // A new SimpleDateFormat is created on each call rather than shared, because that class is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 秒级时间戳字符串转毫秒，如 "1500000000" 得 1500000000000；无法解析返回 0
     */
    public static long convertLongTimestamps(String seconds) {
        try {
            // Null, blank or non-numeric input throws, and the catch turns that into 0.
            return Long.parseLong(seconds.trim()) * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * end 与 start（毫秒）之差按 format 输出，format 依次填入天（有天数时为 "N天"，否则为空）、时、分、秒，
     * 时分秒两位，如 "%s%s时%s分%s秒" 得 "00时29分59秒"；end 不晚于 start 时全为 0。
     */
    public static String getBothTimeDiffValue(long end, long start, String format) {
        // Example: 90061000 ms is 90061 s, which gives 1 day, 1 h, 1 min and 1 s, filled in as
        // "1天", "01", "01", "01".
        long diff = Math.max(0, end - start) / 1000;
        long days = diff / 86400;
        long hours = diff % 86400 / 3600;
        long minutes = diff % 3600 / 60;
        long secs = diff % 60;
        return String.format(format, days > 0 ? days + "天" : "", two(hours), two(minutes), two(secs));
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 毫秒时间所在的月份：本月为 "本月"，今年其他月为 "M月"，往年为 "yyyy年M月"
     */
    public static String getThisMonthOrOtherMonth(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // A moment in a different year always includes the year, even in a month next to the
        // current one.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return time.get(Calendar.YEAR) + "年" + (time.get(Calendar.MONTH) + 1) + "月";
        }
        if (now.get(Calendar.MONTH) == time.get(Calendar.MONTH)) {
            return "本月";
        }
        return (time.get(Calendar.MONTH) + 1) + "月";
    }
}
