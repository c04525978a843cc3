/*
 * Offers static, fire-and-forget user requests: switching role, listing roles, loading base user
 * info and checking whether the login mobile is registered. Each passes the task an event name, a
 * URL and a payload through TaskUtils.executeCacheAsyncTask. The two task classes read those
 * arguments by position (0 event, 1 URL, 2 payload), so callers must keep that order.
 * CustomMapTask sends a TokenMap as a form map, while CustomJsonTask sends a JSON string.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.google.gson.Gson;
import com.bellator.psc.activity.home.bindmerchant.model.request.CheckMobileReq;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.task.BaseAsyncTask;
import com.bellator.psc.util.TaskUtils;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import java.util.Map;

public class PscCommonPresent {

    public static void changeRole(Context context, String roleId) {
        // TokenMap is built from the context, and role_id is added to it as the one extra field.
        TokenMap pairs = new TokenMap(context);
        pairs.put("role_id", roleId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, "账号切换中..."),
                "merchant_user_change_role", PscUrlConfig.REST_HXE_USER_CHANGE_ROLE, pairs);
    }

    public static void getRoleList(Context context) {
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null),
                "merchant_user_role_list", PscUrlConfig.REST_HXE_USER_GET_ROLE_LIST, new TokenMap(context));
    }

    /**
     * The event name comes from the caller, and the four-argument constructor passes the extra
     * cancel flag as true.
     */
    public static void getUserBaseInfo(Context context, String event, boolean isShowDialog) {
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, isShowDialog, null, true),
                event, PscUrlConfig.getRest_AndroidApp_userInfo, new TokenMap(context));
    }

    public static void checkIsRegister(Context context) {
        CheckMobileReq checkMobileReq = new CheckMobileReq();
        checkMobileReq.setToken(BooleanConfig.getLoginToken(context));
        // The stored user id is sent as the mobile number, together with the login token, as a
        // JSON body.
        checkMobileReq.setMobile(BooleanConfig.getUserId(context));
        String json = new Gson().toJson(checkMobileReq);
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, "正在检查手机号"),
                "merchant_check_register_event", PscUrlConfig.REST_MERCHANT_CHECK_MOBILE, json);
    }

    static class CustomMapTask extends BaseAsyncTask {

        public CustomMapTask(Context context, boolean isShowDialog, String msg) {
            super(context, isShowDialog, msg);
        }

        public CustomMapTask(Context context, boolean isShowDialog, String msg, boolean isCancel) {
            super(context, isShowDialog, msg, isCancel);
        }

        @Override
        protected String doInBackground(Object... params) {
            // Stores the event name on the inherited event field; the URL and payload that follow
            // must be at positions 1 and 2.
            event = String.valueOf(params[0]);
            // The payload is cast to a raw Map, so only map-based calls such as the TokenMap ones
            // above may use this task.
            return OkHttpUtil.OkHttpRequestMap(String.valueOf(params[1]), (Map) params[2]);
        }
    }

    static class CustomJsonTask extends BaseAsyncTask {

        public CustomJsonTask(Context context, boolean isShowDialog, String msg) {
            super(context, isShowDialog, msg);
        }

        public CustomJsonTask(Context context, boolean isShowDialog, String msg, boolean isCancel) {
            super(context, isShowDialog, msg, isCancel);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            // The payload goes through String.valueOf, so this task expects an already serialized
            // JSON string.
            return OkHttpUtil.okHttpRequestJson(String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }
}
