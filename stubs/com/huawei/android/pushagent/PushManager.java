// Stand-in for the Huawei push SDK's com.huawei.android.pushagent.PushManager.
// Not the vendor SDK: push is not part of this build, so the call is accepted and no token is
// ever delivered.
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
