/*
 * Two unrelated helpers. One appends the stored login token to the mobile-office URL and opens
 * OaActivity with it as the "url" extra; the other converts Simplified to Traditional Chinese
 * through android.icu.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.content.Intent;

import com.bellator.psc.activity.home.OaActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.UserInfo;

/**
 * 杂项：移动办公登录、简繁转换
 */
public class Util {

    /**
     * 进入移动办公（OA）：带登录 token 打开 OA 页面。
     */
    public static void getMobLogin(Context context, UserInfo userInfo) {
        String url = UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + BooleanConfig.getLoginToken(context);
        Intent intent = new Intent(context, OaActivity.class).putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 简体转繁体（系统 ICU 的 Hans-Hant 转换），不支持时原样返回。
     */
    public static String SimToTra(String simplified) {
        if (simplified == null) {
            return null;
        }
        try {
            return android.icu.text.Transliterator.getInstance("Hans-Hant").transliterate(simplified);
        } catch (Throwable e) {
            return simplified;
        }
    }
}
