/*
 * Clears WebView data in separate steps, each guarded on its own, so a failure in one still lets
 * the rest run.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * 清除网页缓存：Cookie、Web 存储和 WebView 缓存目录。
 */
public class WebViewUtil {

    public static void clearWebViewCach(Context context) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // null means no completion callback; flush then writes the emptied cookie store to
            // disk.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Throwable e) {
            LogUtil.e("WebViewUtil", "clear cookies failed: " + e);
        }
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            LogUtil.e("WebViewUtil", "clear web storage failed: " + e);
        }
        // Without a context only cookies and web storage are cleared.
        if (context != null) {
            deleteFile(new File(context.getCacheDir(), "webviewCache"));
            deleteFile(new File(context.getCacheDir(), "org.chromium.android_webview"));
        }
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty directory; listFiles returns
        // null for a plain file, so the loop is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
