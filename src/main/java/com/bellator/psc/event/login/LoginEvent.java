/*
 * Validates the login form and saves login results to preferences. It stores the token pair with a
 * computed expiry, the role name, type and id, the supplier object, and the auth JSON, and for the
 * "cy" role it also sets the application's user info. saveUserInfo parses the raw login JSON and
 * then calls saveRolePreference and saveAuthPreference in turn. TokenEvent calls saveTokenResult
 * after a refresh, and RoleEvent calls both saveTokenResult and saveUserInfo after a role switch.
 */
package com.bellator.psc.event.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.login.AuthBean;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.util.NetworkUtils;

public class LoginEvent {
    private static LoginEvent mLoginEvent;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static LoginEvent getInstance() {
        if (mLoginEvent == null) {
            mLoginEvent = new LoginEvent();
        }
        return mLoginEvent;
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows a toast and returns
     * false; a null context returns false with no toast. inputCodeText is only looked at when
     * needCheckPwd is true, so a call with false passes with an empty code.
     */
    public boolean checkLoginInfo(String phoneText, String inputCodeText, Context context, boolean needCheckPwd) {
        if (context == null) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(context, R.string.tip_nonet);
            return false;
        }

        if (TextUtils.isEmpty(phoneText)) {
            ToastUtil.showToast(context, "手机号不能为空！");
            return false;
        }
        if (!ValidatorUtil.isMobile(phoneText)) {
            ToastUtil.showToast(context, "手机号格式不正确！");
            return false;
        }
        if (needCheckPwd) {
            if (TextUtils.isEmpty(inputCodeText)) {
                ToastUtil.showToast(context, "验证码不能为空！");
                return false;
            }
        }
        return true;
    }

    /**
     * expiresIn is in seconds, because TokenEvent compares the stored expiry with
     * currentTimeMillis / 1000. The keys written here must match the ones TokenEvent reads,
     * including "refresh_toke".
     */
    public void saveTokenResult(String token, String refreshCode, int expiresIn,Context context) {
        PreferenceUtils.setPrefString(context, "new_login_token", token);
        PreferenceUtils.setPrefString(context, "refresh_toke", refreshCode);
        // Example: with expiresIn 3600 and the clock at 1,000,000 s, time is 3580, expires_in
        // becomes 1,003,580 and token_keep_time becomes 3580. If expiresIn is 20, time is 0, and
        // isTokenRequestExpired treats a keep time of 0 as "do not check".
        int time = expiresIn - 20;
        PreferenceUtils.setSettingLong(context, "expires_in", System.currentTimeMillis() / 1000 + time);
        PreferenceUtils.setPrefInt(context, "token_keep_time", time);

    }

    /**
     * Parses the full login response and expects it to hold a data object. Saves happen in a fixed
     * order: supplier object, role preferences, application user info for "cy" only, then auth.
     * The parsed DataBean is returned so callers can read more fields from it.
     */
    public LoginResponse.DataBean saveUserInfo(String result,Context context) {
        LoginResponse loginResponse = FastJsonUtil.model(result, LoginResponse.class);
        LoginResponse.DataBean resultData = loginResponse.getData();
        if (resultData.getData() != null) {
            PreferenceUtils.saveObject(context, resultData.getData().getScm(), "supply_info_bean");
        }
        // Runs even when nested data is null. For the "cy" and "scm" roles, saveRolePreference
        // then stores a null role name.
        LoginEvent.getInstance().saveRolePreference(resultData, resultData.getHxe(),context);

        // Only the "cy" role with nested data replaces the application-wide UserInfo. Other roles
        // leave whatever it held before.
        if ("cy".equals(resultData.getRole()) && resultData.getData() != null) {
            UserInfo mUserInfo = CommonUtils.getUserInfoFromData(resultData.getData());
            OrderApplication orderApp = (OrderApplication) Ioc.getApplication();
            orderApp.setUserInfo(mUserInfo);
        }
        if (resultData.getData() != null) {
            // saveAuthPreference checks the role again, so for any role other than "cy" nothing is
            // written here.
            LoginEvent.getInstance().saveAuthPreference(resultData, resultData.getData().getAuth(),context);
        }
        return resultData;
    }

    /**
     * The role name comes from a different place for each role: the merchant name for "cy", the
     * scm name for "scm", and the hxe role_name for any other role. refreshImProfile in RoleEvent
     * later reads user_role_name and user_role_type back from these keys.
     */
    public void saveRolePreference(LoginResponse.DataBean resultData, LoginResponse.DataBean.HxeBean hxeUserInfoBean,Context context) {
        String roleName;
        if ("cy".equals(resultData.getRole())) {
            roleName = resultData.getData() != null ? resultData.getData().getMerchant().getName() : null;
        } else if ("scm".equals(resultData.getRole())) {
            roleName = resultData.getData() != null ? resultData.getData().getScm().getName() : null;
        } else {
            roleName = hxeUserInfoBean.getRole_name();
        }
        PreferenceUtils.setPrefString(context, "user_role_name", roleName);
        PreferenceUtils.setPrefString(context, "user_role_type", resultData.getRole());
        PreferenceUtils.setPrefString(context, "user_role_id", resultData.getRole_id());
    }

    /**
     * Only "cy" with nested data serializes the auth bean with Gson. For other roles any auth_bean
     * already stored stays as it was, because nothing is removed.
     */
    public void saveAuthPreference(LoginResponse.DataBean resultData, AuthBean authBean,Context context) {
        if ("cy".equals(resultData.getRole()) && resultData.getData() != null) {
            PreferenceUtils.setPrefString(context, "auth_bean", new Gson().toJson(authBean));
        }
    }

}
