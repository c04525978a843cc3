/*
 * Resolves a context, then shows the toast at once on the main thread or posts it there through a
 * main-looper handler. Every overload ends in the String version, which drops empty text and
 * returns silently when no context can be found.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bellator.psc.OrderApplication;

/**
 * 吐司工具：可在任意线程调用，总是在主线程显示短吐司。
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(OrderApplication.getContext(), msg);
    }

    public static void showToast(Context context, int resId) {
        Context ctx = context != null ? context : OrderApplication.getContext();
        if (ctx == null) {
            return;
        }
        showToast(ctx, ctx.getString(resId));
    }

    public static void showToast(Context context, final String msg) {
        // 空文本不显示
        if (msg == null || msg.length() == 0) {
            return;
        }
        // The application context is used so that a toast posted from a background thread does not
        // hold on to an Activity.
        final Context ctx = context != null ? context.getApplicationContext() : OrderApplication.getContext();
        if (ctx == null) {
            return;
        }
        // When already on the main thread the toast is shown directly, with no extra trip through
        // the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
