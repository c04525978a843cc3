/*
 * Checks a mobile number against one precompiled pattern. The input is trimmed first, so "
 * 13812345678 " passes and "12812345678" fails.
 */
package com.bellator.psc.util;

import java.util.regex.Pattern;

public class ValidatorUtil {

    /**
     * 中国大陆手机号：1 开头第二位 3-9 共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
