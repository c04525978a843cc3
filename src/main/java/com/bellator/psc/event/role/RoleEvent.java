/*
 * Opens a role's web page in ApplyWebViewActivity with a token added to the URL, first switching
 * the server-side role when the requested role differs from the stored one. After a switch, the
 * response is handled on the UI thread: handRole saves the IM signature, the hxe id, the tokens
 * and the user info through LoginEvent and updates the IM profile, and only then does the page
 * open with the new token. refreshImProfile rebuilds the same three IM custom fields from
 * preferences and AuthHelp instead of from a login response.
 */
package com.bellator.psc.event.role;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.auth.AuthHelp;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.AuthBean;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RoleEvent {
    private static final String TAG = "RoleEvent";

    /**
     * An empty roleId, no stored role id, or a roleId equal to the stored one all open the page
     * with the stored token. Only a different roleId goes through the change-role request.
     */
    public static void startRoleWebActivity(final Context context, final String parUrl,String roleId) {

        if(TextUtils.isEmpty(roleId)){
            startApplyWebview(context, parUrl, BooleanConfig.getLoginToken(context));
        }else {

            final String currentRoleId = BooleanConfig.getRoleId(context);
            if(TextUtils.isEmpty(currentRoleId)) {
                startApplyWebview(context, parUrl, BooleanConfig.getLoginToken(context));
            }else {
                if (!roleId.equals(currentRoleId)) {
                    final TokenMap mTokenMap = new TokenMap(context);
                    mTokenMap.put("role_id", roleId);
                    // onFailure is empty, so on a network error the page does not open and no
                    // message is shown.
                    OkHttpUtil.okHttpPost(UrlConfig.getRest_AndroidApp_ChangeRole, mTokenMap, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // context is cast to Activity here and below, so callers must pass an
                            // Activity. If it has finished, the response is closed and nothing is
                            // opened.
                            if (CommonUtils.isActivityFinished((Activity) context)) {
                                response.close();
                                return;
                            }
                            // The body is read on the network callback thread because string()
                            // does I/O; only the parsed work moves to the UI thread.
                            final String result = response.body().string();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    if (!StringUtils.isEmpty(result)) {
                                        LoginResponse responseBean = FastJsonUtil.model(result, LoginResponse.class);
                                        LoginResponse.DataBean dataBean = responseBean.getData();
                                        if (responseBean.isResult()) {
                                            // Saves currentRoleId, the role id read before the
                                            // request, through saveChangRoleId.
                                            BooleanConfig.saveChangRoleId(context,currentRoleId);
                                            // The token is read before handRole runs, and handRole
                                            // saves this same token.
                                            String mCurrentToken =dataBean.getToken_data().getToken();
                                            handRole(context,result,responseBean);
                                            startApplyWebview(context, parUrl, mCurrentToken);
                                        } else {
                                            ToastUtil.showToast(context, responseBean.getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(context, "跳转失败，请稍后重试");
                                    }

                                }
                            });

                        }
                    });
                }else {
                    startApplyWebview(context, parUrl, BooleanConfig.getLoginToken(context));
                }
            }

        }



    }

    /**
     * A null or empty url returns without starting anything. Example: "a/b?x=1" becomes URL_SSL +
     * "a/b?x=1&token=T", while "a/b" becomes URL_SSL + "a/b?token=T".
     */
    private static void startApplyWebview(Context context, String url, String mCurrentToken) {
        String webUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("?")) {
            webUrl = UrlConfig.URL_SSL + url + "&token=" + mCurrentToken;
        } else {
            webUrl = UrlConfig.URL_SSL + url + "?token=" + mCurrentToken;
        }
        context.startActivity(new Intent(context, ApplyWebViewActivity.class)
                .putExtra("extra_url", webUrl));
    }


    /**
     * Expects both data and hxe to be present. It saves the IM signature and hxe id, then the
     * tokens, then the user info, which also writes the role and auth preferences, and finally
     * updates the IM profile.
     */
    public static void handRole(Context context, String result,LoginResponse loginResponse) {
        LoginResponse.DataBean dataBean = loginResponse.getData();
        LoginResponse.DataBean.HxeBean data = dataBean.getHxe();
        //保存信息到Preferences
        PreferenceUtils.setPrefString(context, "im_user_sig", dataBean.getUsersig());
        PreferenceUtils.setPrefString(context, "live_hxe_id", data.getId());
        //保存token
        LoginEvent.getInstance().saveTokenResult(dataBean.getToken_data().getToken(),dataBean.getToken_data().getRefresh_code(),
                dataBean.getToken_data().getExpires_in(),context);
        //保存用户信息
        LoginEvent.getInstance().saveUserInfo(result,context);

        modifyImProfile(loginResponse);
    }

    /**
     * Builds the merchant, org and role custom fields as UTF-8 bytes. The merchant value follows
     * saveRolePreference but uses "" where that method stores null, so the field is still sent
     * when nested data is missing.
     */
    private static void modifyImProfile(LoginResponse loginResponse) {
        LoginResponse.DataBean dataBean = loginResponse.getData();
        if (dataBean == null) {
            return;
        }
        LoginResponse.DataBean.HxeBean userInfoBean = dataBean.getHxe();
        //设置自定义资料
        Map<String, byte[]> customInfo = new HashMap<>();
        try {
            String roleName = "";
            if ("cy".equals(dataBean.getRole())) {
                roleName = dataBean.getData() != null ? dataBean.getData().getMerchant().getName() : "";
            } else if ("scm".equals(dataBean.getRole())) {
                roleName = dataBean.getData() != null ? dataBean.getData().getScm().getName() : "";
            } else {
                roleName = userInfoBean.getRole_name();
            }
            customInfo.put("Tag_Profile_Custom_merchant", roleName.getBytes("utf-8"));
            String orgName = "";
            // The org name stays empty when the nested data, its auth or the org is missing.
            if (dataBean.getData() != null && dataBean.getData().getAuth() != null && dataBean.getData().getAuth().getOrg() != null) {
                orgName = dataBean.getData().getAuth().getOrg().getOrg_name();
            }
            customInfo.put("Tag_Profile_Custom_org", orgName.getBytes("utf-8"));
            // The raw role string itself, such as "cy" or "scm", is sent as the role field.
            customInfo.put("Tag_Profile_Custom_Role", dataBean.getRole().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Both callbacks only log, so a failed profile update does not reach the user and is not
        // retried.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        //自定义资料
        param.setCustomInfo(customInfo);

        //调用修改自定义资料接口
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "modifyProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "modifyProfile succ");
            }
        });
    }

    //更新IM资料
    public static void refreshImProfile(Context context) {
        // A null context returns without touching the IM profile.
        if (context == null) {
            return;
        }
        // These keys are the ones saveRolePreference writes. Each value that is empty is left out
        // of the update, whereas modifyImProfile sends an empty org name.
        String roleText = PreferenceUtils.getPrefString(context, "user_role_name", "");
        String role = PreferenceUtils.getPrefString(context, "user_role_type", "");
        String orgName = "";
        // The org name comes from AuthHelp.getAuth() and stays empty when there is no auth or no
        // org.
        AuthBean authBean = AuthHelp.getAuth();
        if (authBean != null && authBean.getOrg() != null) {
            orgName = authBean.getOrg().getOrg_name();
        }
        //设置自定义资料
        Map<String, byte[]> customInfo = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(roleText)) {
                customInfo.put("Tag_Profile_Custom_merchant", roleText.getBytes("utf-8"));
            }
            if (!TextUtils.isEmpty(orgName)) {
                customInfo.put("Tag_Profile_Custom_org", orgName.getBytes("utf-8"));
            }
            if (!TextUtils.isEmpty(role)) {
                customInfo.put("Tag_Profile_Custom_Role", role.getBytes("utf-8"));
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        //自定义资料
        param.setCustomInfo(customInfo);

        //调用修改自定义资料接口
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "referesh ImProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "referesh ImProfile succ");
            }
        });
    }
}
