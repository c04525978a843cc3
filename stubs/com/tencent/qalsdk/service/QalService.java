// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.qalsdk.service;

import android.content.Context;

/** Holds the application context; set by TIMManager.init. */
public class QalService {
    public static Context context;
}
