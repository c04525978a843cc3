// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.ValueCallback.
// Not the vendor SDK: it is an android.webkit.ValueCallback, so the stand-in WebView hands it
// straight to the system WebView (evaluateJavascript results, file chooser answers).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
