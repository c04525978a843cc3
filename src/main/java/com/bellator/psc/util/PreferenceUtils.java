package com.bellator.psc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写（应用默认的偏好文件）。对象以 Java 序列化后的 Base64 文本保存，
 * 所以 saveObject 的对象必须实现 Serializable。
 */
public class PreferenceUtils {

    private static final String TAG = "PreferenceUtils";

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * 与 get/setPrefString 同一文件，单独列出供需要保留的键（如邀请码）使用。
     */
    public static String getPrefKeyString(Context context, String key, String defaultValue) {
        return getPrefString(context, key, defaultValue);
    }

    public static void setPrefKeyString(Context context, String key, String value) {
        setPrefString(context, key, value);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * 写 long 值，getPrefLong 读回。
     */
    public static void setSettingLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * 保存可序列化对象；object 为 null 时删除该键。
     */
    public static void saveObject(Context context, Object object, String key) {
        if (object == null) {
            deleteObject(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String base64 = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            getPrefs(context).edit().putString(key, base64).apply();
        } catch (Exception e) {
            LogUtil.e(TAG, "saveObject " + key + " failed: " + e);
        }
    }

    /**
     * 读回 saveObject 保存的对象。defaultValue 是偏好里没有该键时使用的原始文本，
     * 文本为空或无法还原时返回 null。
     */
    public static Object readObject(Context context, String key, String defaultValue) {
        String base64 = getPrefs(context).getString(key, defaultValue);
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "readObject " + key + " failed: " + e);
            return null;
        }
    }

    public static void deleteObject(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
