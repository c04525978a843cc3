/*
 * Stand-in for the copied-in ZBar module's com.zbar.lib.decode.InactivityTimer (not served):
 * closes the scanner screen after five minutes without activity. onActivity() starts the wait
 * again, shutdown() stops it.
 */
package com.zbar.lib.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish;

    public InactivityTimer(final Activity activity) {
        mFinish = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        mHandler.removeCallbacks(mFinish);
    }
}
