/*
 * Holds server API path constants used as request paths. It also keeps mutable static fields that
 * share order state, the pickup code, a file Uri, a channel-to-ResultInfo map and the merchant
 * name across the app.
 */
package com.bellator.psc.data;

import android.net.Uri;

import java.util.HashMap;

/**
 * 配置信息
 */
public class Config {

    public static final String API_SEAT_CATEGORY = "/android_app/Seat/roomV2";
    public static final String API_SEAT_BASE = "/android_app/Seat/roomSeatV2";
    public static final String API_GOODSCATEGORY_BASE = "android_app/Goods/categoryV2";
    public static final String API_GOODS_BASE = "/android_app/Goods/getGoodsV2";


    public static String order_state = "ji_qi";

    public static String order_mark;//提货码

    //文件的uri
    public static Uri fileUri;
    public static HashMap<String, ResultInfo> allChannelMap = new HashMap<>();

    public static final String KEY_ELMEN = "elemtask";


    public static String merchant_name;


}
