/*
 * Keeps process-wide session and configuration state in public static fields that any code can
 * read or assign directly, without creating an instance. Most values start as empty strings or
 * fixed defaults and keep them until some caller assigns new ones; masterId and supportTel start
 * as null. The device id can be read two ways. The Context overload reads
 * Settings.Secure.ANDROID_ID on every call without storing it, while setDeviceSId stores that
 * value for the no-argument getter.
 */
package com.bellator.psc.data.globle;

import android.content.Context;
import android.provider.Settings;

/**
 * 全局变量
 */

public class GlobalData {

    public static int serial_code = 100000000;
    public static long Serial_number = 0;
    public static boolean ISDATALOADED = false;
    public static boolean isRunning = true;
    public static boolean isConnLocal = true;
    public static boolean isConnIntnet = true;

    public static boolean isRoot = false;//是否获取root

    public static boolean LOADFINISHED = false;
    public static String employeeID = "";
    public static String employeeName = "";
    public static String merchantName = "";
    public static String cmerchantName = "";
    public static String cmerchant_tel = "";
    public static String masterId;
    public static String userId = "";
    public static String deviceSId = "";
    public static String name = "";
    public static String employeeNum = "";
    public static String token = "";

    public static String domain = "";
    public static String supportTel;
    public static String IP = "";
    public static String shop="";

    public static String takeawayAllowPrice = "";//外卖allow_price
    public static String takeawayFreeprice = "";
    public static String takeawayPrice = "0";//外卖配送费

    public static String industryId = "1";//1 快餐、2 堂食

    public static long systemTime = 0;

    //0 四舍五入 ceil 全部进位 floor 去除尾数
    public static String count_type = "ceil";

    //fen 分； jiao 角； yuan 元
    public static String count_unit = "fen";


    public static String getUserId() {
        return userId;
    }

    /**
     * Reads the platform value fresh on every call and leaves the stored deviceSId unchanged.
     */
    public static String getDeviceSId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
    }

    public static void setDeviceSId(Context context) {
        deviceSId = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns "" until setDeviceSId(Context) has run.
     */
    public static String getDeviceSId() {
        return deviceSId;
    }

    /**
     * Null until setMasterId is called.
     */
    public static String getMasterId() {
        return masterId;
    }

    public static void setMasterId(String id) {
        GlobalData.masterId = id;
    }
}
