/*
 * Refreshes the login token with a blocking HTTP call and tells whether the stored token or a
 * server reply counts as expired. getNewToken and isTokenRequestExpired are static synchronized
 * methods, so they share the class lock and refreshes run one at a time. A caller passes the token
 * its request used: if the stored token has changed since then, another thread has already
 * refreshed it and the stored token is returned without a new request. Expiry values come from
 * LoginEvent.saveTokenResult.
 */
package com.bellator.psc.event.login;

import android.text.TextUtils;
import android.util.Log;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.TokenRefreshResponse;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.okhttp3.OkHttpClientUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenEvent {
    private static final String TAG = "TokenEvent";


    /**
     * Returns the stored token when it differs from requestToken, and the new token when a refresh
     * succeeds. Returns null on an HTTP failure, an empty body, result false or bad JSON. An empty
     * requestToken always forces a refresh, and an IOException from the call is passed on to the
     * caller.
     */
    public static synchronized String getNewToken(String requestToken) throws IOException {
        String token = BooleanConfig.getLoginToken(OrderApplication.getContext());
        if (StringUtils.isEmpty(requestToken) || token.equals(requestToken)) { // 如果请求token和当前本地存储token是一样的话 需要重新申请刷新token
            Log.d(TAG, "getNewToken: start" + Thread.currentThread());
            String refresh_toke = PreferenceUtils.getPrefString(OrderApplication.getContext(), "refresh_toke", "");
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("refresh_code", refresh_toke);  // 缓存中refresh_toke
            FormBody mFormBody = formBuilder.build();
            Request requestBody = new Request.Builder().url(UrlConfig.getRest_AndroidApp_refreshToken).post(mFormBody).build();
            // execute() blocks the calling thread, so this must run off the Android main thread.
            Response response = OkHttpClientUtil.getInstance().getNoInterceptorClient().newCall(requestBody).execute();
            // The body is read before the success check, so it is consumed whether or not the call
            // succeeded.
            String result = response.body().string();
            if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("result")) {
                        TokenRefreshResponse tokenResp = FastJsonUtil.model(result, TokenRefreshResponse.class);
                        String newToken = tokenResp.getData().getToken();
                        String refresh_code = tokenResp.getData().getRefresh_code();
                        int expires_in = tokenResp.getData().getExpires_in();
                        // Saving through saveTokenResult updates the token, the refresh code and
                        // the expiry together.
                        LoginEvent.getInstance().saveTokenResult(newToken, refresh_code, expires_in, OrderApplication.getContext());
                        return newToken;
                    } else {
                        int code = jsonObject.optInt("code");
                        // Only codes 40101 and 40103 send the user to the login screen; any other
                        // failure code just falls through and returns null.
                        if (code == 40101 || code == 40103) {
                            OtherMessageEvent.getInstance().navToLogin();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "getNewToken: end" + Thread.currentThread());
            return null;
        }
        return token;
    }

    /**
     * Returns true only for codes 40001, 40002 and 40003. Any parse error, including a null
     * result, is caught and gives false.
     */
    public static boolean isTokenExpired(String result) {
        try {
            com.bellator.psc.data.Response beanResponse = FastJsonUtil.model(result, com.bellator.psc.data.Response.class);
            int code = beanResponse.getCode();
            if (code == 40001 || code == 40002 || code == 40003) {
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static synchronized boolean isTokenRequestExpired() {
        try {
            // A keep time of 0 is the default when no token has been saved, and also the value
            // saved when expiresIn was 20.
            int time = PreferenceUtils.getPrefInt(OrderApplication.getContext(), "token_keep_time", 0);
            //默认缓存为0 表示不需要判断
            if (time == 0)
                return false;
            long expiresAt = PreferenceUtils.getPrefLong(OrderApplication.getContext(), "expires_in", 0);
            // Example: with expires_in at 1,003,580, the token counts as expired from exactly
            // second 1,003,580, since the test is >=. A missing expiry (0) with a non-zero keep
            // time also counts as expired.
            if (expiresAt == 0 || (System.currentTimeMillis() / 1000) >= expiresAt) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
