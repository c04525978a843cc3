/*
 * Configures the X5 SDK WebView for the app's pages: it applies fixed settings and then attaches a
 * WebAppInterface bridge under the name AppModel. Both constructors do this.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bellator.psc.util.WebAppInterface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 应用内的WebView：开启JavaScript和DOM存储，并挂上网页调用原生功能的桥 {@link WebAppInterface}，
 * 网页通过 window.AppModel.postMessage(json) 调用，原生通过 AppModelCallback(...) 回调网页。
 */
public class X5WebView extends WebView {

    /** 网页里JS桥的名字（与回调函数 AppModelCallback 对应） */
    public static final String JS_INTERFACE_NAME = "AppModel";

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
        addJavascriptInterface(new WebAppInterface(context), JS_INTERFACE_NAME);
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out at their declared viewport width and
        // fits them to the screen; zoom and its controls are turned off.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
    }
}
