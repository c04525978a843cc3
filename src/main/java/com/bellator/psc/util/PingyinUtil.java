package com.bellator.psc.util;

import java.nio.charset.Charset;

/**
 * 汉字拼音首字母（按 GB2312 一级汉字的区位码分段查表）。
 */
public class PingyinUtil {

    /**
     * 各首字母在 GB2312 中起始的区位码（没有 i、u、v 开头的拼音）
     */
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 首字的拼音首字母（小写），如 "张三" 得 "z"；英文字母原样返回，数字、符号和查不到的字原样返回该字，
     * 空串返回 "#"。
     */
    public static String getPinYinFirstLetter(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().charAt(0);
        if (c < 128) {
            return String.valueOf(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length < 2) {
                return String.valueOf(c);
            }
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < FIRST_LETTER.length; i++) {
                if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                    return String.valueOf(FIRST_LETTER[i]);
                }
            }
        } catch (Exception e) {
            // 不支持 GB2312 时按原字符处理
        }
        return String.valueOf(c);
    }
}
