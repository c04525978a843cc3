// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebChromeClient.
// Not the vendor SDK: the stand-in com.tencent.smtt.sdk.WebView installs an
// android.webkit.WebChromeClient that calls these methods, so the app's overrides get progress,
// console messages, full-screen views and file chooser requests from the system WebView.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    /** What the page asks of a file chooser (from android.webkit.WebChromeClient.FileChooserParams). */
    public static abstract class FileChooserParams {
        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        public abstract Intent createIntent();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** false: the message also goes to the log. */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    /** Single-file chooser. Unless the app overrides it, the page is told no file was chosen. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    /**
     * false: the request goes on to {@link #openFileChooser}. true: the app owns filePathCallback
     * and must answer it.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
