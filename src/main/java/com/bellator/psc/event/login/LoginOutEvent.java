/*
 * Clears local state on logout and signs out of the Tencent IM SDK, using this singleton as the
 * SDK's logout callback. loginOutEvent clears notifications, sets the login-status flag to false,
 * clears the GrowingIO user id, starts the IM logout and clears the WebView cache, one after
 * another. The IM-side caches are reset only in onSuccess.
 */
package com.bellator.psc.event.login;

import android.content.Context;

import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.bellator.psc.imsdk.event.MessageEvent;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.util.NotifyUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.WebViewUtil;

public class LoginOutEvent implements TIMCallBack {
    private static final String TAG = "LoginOutEvent";
    private static LoginOutEvent mLoginOutEvent;

    private LoginOutEvent() {}

    public static LoginOutEvent getInstance() {
        if (mLoginOutEvent == null) {
            mLoginOutEvent = new LoginOutEvent();
        }
        return mLoginOutEvent;
    }

    /**
     * 用于保存注销之前后处理事项
     *
     * @param context
     */
    public void loginOutEvent(Context context) {
        NotifyUtil notifyUtil = new NotifyUtil(context, 1);
        notifyUtil.clear();
        PreferenceUtils.setPrefBoolean(context, "isLoginStatus:1.6.1", false);
        //GrowingIO 清除保存的UserId
        GrowingIO.getInstance().clearUserId();
        // Passes this object as the callback, so the IM caches are cleared only once the SDK
        // reports that logout succeeded.
        logOutIm(LoginOutEvent.this);
        WebViewUtil.clearWebViewCach(context);

    }

    /**
     * 注销IM
     */
    public void logOutIm(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * Does nothing on failure, so the IM user id and the message, friend and group caches stay
     * filled.
     */
    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess() {
        // Clears the IM user id first, then each IM cache singleton.
        IMUserInfo.getInstance().setId(null);
        MessageEvent.getInstance().clear();
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }
}
