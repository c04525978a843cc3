/*
 * Runs setup after an instant-messaging login. It registers for vendor push according to the
 * device manufacturer. It installs a listener that logs the user out and opens the login screen
 * when the user is forced offline. It copies the login user id and signature into IMUserInfo, and
 * it calls several getInstance methods so those singletons exist. A lazily created static instance
 * serves every caller.
 */
package com.bellator.psc.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.huawei.android.pushagent.PushManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.imsdk.event.MessageEvent;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.util.PushUtil;
import com.bellator.psc.main.common.PscConstants;
import com.bellator.psc.util.CommonUtils;

import java.util.List;

public class IMLoginEvent {

    private static IMLoginEvent mLoginEvent;

    public static IMLoginEvent getInstance() {
        if (mLoginEvent == null)
            mLoginEvent = new IMLoginEvent();
        return mLoginEvent;
    }


    public void loginSucConfig(final Context mContext) {
        // The manufacturer comparison is exact and case-sensitive; devices from other makers
        // register no vendor push.
        if (Build.MANUFACTURER.equals("Xiaomi")) {//小米推送
            // Mi push is registered only from the app's main process, as checked by shouldMiInit.
            if (shouldMiInit(mContext)) {
                MiPushClient.registerPush(mContext, PscConstants.getMiPushAppInfo().PUSH_APP_ID, PscConstants.getMiPushAppInfo().PUSH_APP_KEY);
                MiPushClient.clearNotification(mContext);//清除通知栏
            }
        } else if (Build.MANUFACTURER.equals("HUAWEI")){//华为推送

            PushManager.requestToken(mContext);

        }

        TIMManager.getInstance().getUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
              LoginOutEvent.getInstance().loginOutEvent(mContext);
                Intent msg = new Intent(mContext, NewLoginActivity.class).putExtra("onForceOffline", "ForceOffline");
                // Started from the context given at login; the extra tells the login screen that
                // it opened because of a forced logout.
                mContext.startActivity(msg);
            }

            @Override
            public void onUserSigExpired() {
            }
        });

        String id = TIMManager.getInstance().getLoginUser();
        IMUserInfo.getInstance().setId(id);
        IMUserInfo.getInstance().setUserSig(BooleanConfig.getUserSig(mContext));

        // Called only so each singleton gets created; the returned instances are discarded.
        PushUtil.getInstance();
        MessageEvent.getInstance();
        FriendshipInfo.getInstance();
        GroupInfo.getInstance();
    }


    private boolean shouldMiInit(Context mContext) {
        // Returns false once the activity has finished; the cast requires mContext to be an
        // Activity.
        if (CommonUtils.isActivityFinished((Activity) mContext))
            return false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // True only when a running process has this pid and is named after the package, which
            // is the main process.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
