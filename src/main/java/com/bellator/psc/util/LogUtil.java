/*
 * Routes log calls to android.util.Log, with a static switch for debug and info output.
 */
package com.bellator.psc.util;

import android.util.Log;

/**
 * 日志开关封装
 */
public class LogUtil {

    /**
     * 关掉后不再输出 d/i 日志，e 始终输出。
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf makes a null message appear as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
