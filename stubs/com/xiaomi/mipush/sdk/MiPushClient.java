// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient.
// Not the vendor SDK: push is not part of this build, so the calls are accepted, nothing is
// registered and no message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
