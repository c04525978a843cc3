/*
 * Formats money amounts and timestamps given in seconds as text.
 */
package com.bellator.psc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Ljlfun {

    /**
     * 金额保留两位小数，如 99.5 得 "99.50"。
     */
    public static String getRounding(double value) {
        return TypeConverter.formatDouble(value, 2);
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd"，非数字原样返回。
     */
    public static String getStrTime(String seconds) {
        if (seconds == null || seconds.trim().length() == 0) {
            return "";
        }
        try {
            long time = Long.parseLong(seconds.trim());
            // Seconds are multiplied by 1000 to get milliseconds, and the date is formatted in the
            // device's time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
