/*
 * Shows the training page for the current user's root id inside a WebView titled 运营培训. onCreate
 * sets up the settings and both clients before calling loadUrl, so the first load already uses
 * them. The WebView client cancels pages with certificate errors, keeps link navigation inside the
 * view and shows a toast for 404 errors. The back key steps through page history before leaving,
 * and onDestroy takes the view down before the base class cleanup runs.
 */
package com.bellator.psc.activity.home.setting;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Describe:店务培训
 */
public class RetainTraining extends BaseActivity {

    private String              tag = "RetainTraining";

    @InjectView(id = R.id.pwv_train)
    WebView  pwv_train;// 内容
    @InjectView(id = R.id.title_text)
    TextView title_text;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_retain_train;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_text.setText("运营培训");
        initWebSetting();
        initWebViewClient();
        initWebChromeClient();
        // The root id is added as the last path segment of the page address.
        pwv_train.loadUrl(UrlConfig.URL_SSL + "CFoodFranchisee/operateView/" + userinfo.getRoot_id());// 运营培训网页
    }

    /**
     * 加载进度条回调
     */
    private void initWebChromeClient() {
        // Both overrides only call the superclass, so neither progress nor title is shown on
        // screen.
        pwv_train.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The page is replaced with empty content and its history cleared, then the view is
        // detached from its parent before destroy. The field is nulled afterwards, and this null
        // check skips the teardown when it is already null.
        if (pwv_train != null) {
            pwv_train.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            pwv_train.clearHistory();
            ((ViewGroup) pwv_train.getParent()).removeView(pwv_train);
            pwv_train.destroy();
            pwv_train = null;
        }
        super.onDestroy();
    }

    private void initWebViewClient() {
        pwv_train.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            public void onPageFinished(WebView view, String url) {
            }

            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only error code 404 produces a toast; other codes are ignored.
                if (errorCode == 404) {
                    ToastUtil.showToast(mContext, errorCode);
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书有问题时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view, which keeps navigation inside the activity
                // instead of an external browser.
                view.loadUrl(url);
                return false;
            }
        });

    }

    /**
     * WebSetting 设置
     */
    private void initWebSetting() {
        WebSettings ws = pwv_train.getSettings();
        // JavaScript, plugins, file access and script-opened windows are all enabled for the
        // training page.
        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true); //支持缩放
        ws.setBuiltInZoomControls(true); //启用内置缩放装置
        ws.setDisplayZoomControls(false); //不显示缩放按钮

        // A later setCacheMode call in this method replaces this mode, so pages load with
        // LOAD_NO_CACHE.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓冲
        ws.setAllowFileAccess(true);// 设置可以访问文件
        ws.setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开窗口
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");// 设置编码

        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退键&&点击判断--如果有可以回退的历史时，设置其回退之后回到这个网页，而不是退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK && pwv_train.canGoBack()) {
            // Returning true consumes the key, so the activity stays open while the page has
            // history. With no history the base class handles back.
            pwv_train.goBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

}
