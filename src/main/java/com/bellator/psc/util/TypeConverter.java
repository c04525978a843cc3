/*
 * Static conversions between strings and numbers that return a default value instead of throwing
 * on null, blank or unparsable text.
 */
package com.bellator.psc.util;

import java.math.BigDecimal;

/**
 * 类型转换：解析失败给默认值，不抛异常。
 */
public class TypeConverter {

    public static int stringToInt(String value) {
        return stringToInt(value, 0);
    }

    /**
     * "12" 得 12，"12.8" 得 12，空或非数字得 defaultValue。
     */
    public static int stringToInt(String value, int defaultValue) {
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal text. The cast truncates toward zero ("-12.8" gives -12),
                // clamps out-of-range values ("3000000000" gives Integer.MAX_VALUE) and turns
                // "NaN" into 0.
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    public static double stringToDouble(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 去掉小数部分，如 3.0 得 3。
     */
    public static int doubleToInt(double value) {
        // Truncates toward zero, so -3.7 gives -3.
        return (int) value;
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /**
     * 四舍五入保留 scale 位小数，如 formatDouble(12.5, 2) 得 "12.50"。
     */
    public static String formatDouble(double value, int scale) {
        // BigDecimal cannot take "NaN" or "Infinity", so these come back as Java's own text for
        // them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Built from the decimal string so that 2.675 rounds to "2.68"; new BigDecimal(2.675)
        // would see 2.67499... and give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
