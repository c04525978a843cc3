/*
 * A HashMap of request parameters that starts out holding the stored login token under "token"; a
 * later put with that key replaces it.
 */
package com.bellator.psc.util;

import android.content.Context;

import com.bellator.psc.data.BooleanConfig;

import java.util.HashMap;

/**
 * 请求参数表，创建时已放入当前登录 token（键 "token"）。
 */
public class TokenMap extends HashMap<String, String> {

    public TokenMap(Context context) {
        super();
        put("token", BooleanConfig.getLoginToken(context));
    }
}
