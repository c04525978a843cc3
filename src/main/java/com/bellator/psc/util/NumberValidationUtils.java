package com.bellator.psc.util;

public class NumberValidationUtils {

    /**
     * 大于 0 的整数或小数，如 "10"、"0.5"；"0"、"-1"、"1."、"abc" 都不是。
     */
    public static boolean isPositiveNumber(String str) {
        if (str == null || !str.trim().matches("^\\d+(\\.\\d+)?$")) {
            return false;
        }
        return Double.parseDouble(str.trim()) > 0;
    }
}
