/*
 * Half-up decimal rounding through BigDecimal.
 */
package com.bellator.psc.util;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * 四舍五入保留 scale 位小数，如 roundConvert(2.345, 2) 得 2.35。
     */
    public static double roundConvert(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Going through String.valueOf rounds the short decimal text "2.345"; the exact binary
        // value is just below 2.345 and would round to 2.34.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
