/*
 * Shows a payment-signing web page whose URL is built from UrlConfig.URL_SSL and the login token
 * that BooleanConfig.getLoginToken returns. onCreate wires the title, the back arrow and a header
 * link to an explanation page, then calls loadWebView. loadWebView installs a client that keeps
 * ordinary links inside this view and hands tel: links to the system. It also installs a progress
 * listener that drives the bar. The on-screen back arrow and the hardware back key both use
 * backClick, which walks back through web history before it finishes the activity. A
 * "webview_js_title_result" event can later replace the title with a value from JSON.
 */
package com.bellator.psc.activity.home.web_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.view.X5WebView;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySetWebViewActivity extends BaseActivity {
    /**
     * Used only as the log tag for each URL the page navigates to.
     */
    private static final String tag="ApplyWebView";
    private TextView title_tv;
    private ImageView back_img;
    private X5WebView webView;
    private ProgressBar progressBar;
    private TextView tv_nav_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_tv=(TextView)findViewById(R.id.tv_title);
        title_tv.setText("支付签约");

        back_img=(ImageView)findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
        webView=(X5WebView) findViewById(R.id.apply_webview);
        progressBar=findViewById(R.id.progressBar1);
        tv_nav_tip=findViewById(R.id.tv_nav_tip);
        tv_nav_tip.setText("进件操作详情");
        tv_nav_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation page in a separate screen. It passes the URL and the
                // header text through the "extra_url" and "extra_title_name" extras, the same keys
                // UpdateWebViewActivity reads.
                startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url","https://docs.example/explain.html").putExtra("extra_title_name","进件操作详情"));
            }
        });
        // Must run after progressBar is looked up, because the progress listener installed there
        // writes to it.
        loadWebView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_webview;
    }
    private void loadWebView(){
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(tag,"url:"+url);
                if (url.startsWith("tel:")){
                    // A tel: URL goes to whichever app handles ACTION_VIEW for that URI, and the
                    // web view itself does not load it.
                    Intent intent  = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else
                {
                view.loadUrl(url);
                return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100 hides the bar. Any lower value shows it again, so each new load brings
                // the bar back.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
            String url=UrlConfig.URL_SSL+"CMobilePay?identityToken="+ BooleanConfig.getLoginToken(mContext);
            webView.loadUrl(url);
    }
    @Override
    public void onDestroy() {
        if (webView!=null){
            // Releases the web view before super.onDestroy, while the field still refers to it.
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 回退上个界面
     */
    private void backClick(){
        // Steps back one page while the web view has history, and only closes the screen when
        // there is none.
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }else
        {
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, which stops the default finish so that web history
        // is unwound first. Other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnEvent(name = "webview_js_title_result",onBefore = false,ui=true)
    public void setTitle(String res){
        try {
            JSONObject obj = new JSONObject(res);
            String title=obj.optString("title");
            title_tv.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
