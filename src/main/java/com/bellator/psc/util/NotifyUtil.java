package com.bellator.psc.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知栏操作
 */
public class NotifyUtil {

    private NotificationManager mNotificationManager;
    /**
     * notifyId 是调用方的通知编号；clear 清除全部通知，不只这一条。
     */
    public NotifyUtil(Context context, int notifyId) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 清除本应用的全部通知（退出登录时调用）
     */
    public void clear() {
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }
}
