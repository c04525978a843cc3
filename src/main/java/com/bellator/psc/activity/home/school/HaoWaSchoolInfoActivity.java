/*
 * Shows one school article in an X5 web view. toHaowaSchoolInfoActivity passes the article id as
 * an extra, and onCreate reads it, requests the article and sets up the web view. onSchoolTypeInfo
 * Base64-decodes the returned text, wraps it in an HTML page fitted to the screen width and loads
 * it. A load error shows a placeholder that reloads on click when a network is available, and
 * onDestroy takes the web view apart.
 */
package com.bellator.psc.activity.home.school;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.school.bean.SchoolInfo;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.X5WebView;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.NetworkUtils;

public class HaoWaSchoolInfoActivity extends ActionBarActivity implements View.OnClickListener {

    String school_msg_id;
    @InjectView(id = R.id.webview)
    X5WebView webView;
    @InjectView(id = R.id.ll_place)
    LinearLayout emptyView;
    @InjectView(id = R.id.tv_text_refresh)
    TextView tv_text_refresh;
    @InjectView(id = R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_haowaschool_info;
    }

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static void toHaowaSchoolInfoActivity(Context context, String id) {
        context.startActivity(new Intent(context, HaoWaSchoolInfoActivity.class)
                .putExtra("extra_haowa_msg_id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("好哇学堂");

        Bundle bundle = getIntent().getExtras();
        // Needs the activity to be started with extras, as toHaowaSchoolInfoActivity does. A
        // missing key gives a null id, which is still sent to the server.
        school_msg_id = bundle.getString("extra_haowa_msg_id");
        postEvent();
        initView();
    }

    @Override
    public void onClick(View view) {
        // A retry happens only when a network is available. Otherwise a toast is shown and the
        // placeholder stays visible.
        if (view.getId() == R.id.ll_place) {
            boolean connected = NetworkUtils.isNetworkAvailable();
            if (!connected) {
                ToastUtil.showToast(mContext, "网络异常");
                return;
            }
            emptyView.setVisibility(View.GONE);
            webView.reload();
        }
    }

    private void initView() {
        registerForContextMenu(webView);
        WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);// 不显示缩放工具
        // 使得页面自适应屏幕宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open through ACTION_VIEW, and http or https links load in this same
                // view. Every other scheme is swallowed by returning true, so nothing happens for
                // it.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }

            // Both the older and the request-based error callbacks show the same placeholder and
            // refresh text.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyView.setVisibility(View.VISIBLE);
                tv_text_refresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                emptyView.setVisibility(View.VISIBLE);
                tv_text_refresh.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The bar is hidden at 100 and otherwise shows the current progress.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });

    }

    @Override
    public void onDestroy() {
        clearWebView();
        super.onDestroy();
    }

    private void postEvent() {
        postEvent(true, "加载中...", Param.newTokenInstance().addUrlParam("school_msg_id", school_msg_id)
                .setUrl(UrlConfig.REST_HWSCHOOLMSG_GETINFO)
                .setEventName("event_rest_hwschoolmsg_getinfo")
                .setRequestType(Param.RequestType.JSON)
                .setConvertType(Response.getType(SchoolInfo.class)));
    }

    @OnEvent(name = "event_rest_hwschoolmsg_getinfo", onBefore = false, ui = true)
    public void onSchoolTypeInfo(Response<SchoolInfo> response) {
        if (Response.isNotDataNull(response) && !CommonUtils.isActivityFinished(this)) {
            String info = response.getData().getInfo().getText();
            // The server sends the article body Base64-encoded. The bytes are taken and turned
            // back into a String with the platform default charset.
            String result = new String(Base64.decode(info.getBytes(), Base64.DEFAULT));
            this.webView.loadDataWithBaseURL(null, getHtmlData(result), "text/html", "utf-8", null);
        } else {
            ToastUtil.showToast(this, "获取详情失败,请重试！");
        }
    }

    /**
     * 销毁webView
     */
    private void clearWebView() {
        // Detaches the view from its parent, blanks and stops the page, and drops both clients
        // before destroy. Nulling webView makes a second call do nothing.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 让webView的图片自动适应手机屏幕宽度
     */
    private String getHtmlData(String str) {
        // The viewport meta tag and the img max-width rule scale images to the screen width. str
        // is placed into the body unchanged.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>" + str + "</body></html>";
    }
}
