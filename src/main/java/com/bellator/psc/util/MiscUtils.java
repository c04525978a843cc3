/*
 * Reads the app's own package info for its version name and code, and reads one system property by
 * reflection.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.lang.reflect.Method;

/**
 * 版本号与设备信息
 */
public class MiscUtils {

    /**
     * Shared by both version getters; a lookup failure is logged and returned as null so that each
     * getter can return its fallback.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogUtil.e("MiscUtils", "getPackageInfo failed: " + e);
            return null;
        }
    }

    /**
     * versionName，取不到返回 ""。
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode，与服务端的数字版本比较用；取不到返回 0。
     */
    public static double getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The int versionCode is widened to double.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 基带版本（系统属性 gsm.version.baseband），取不到返回 ""。
     */
    public static String getBaseband_Ver() {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection; any
            // failure, including a missing class or method, returns "".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, "gsm.version.baseband", "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
