/*
 * Shows an update page whose URL, header text and target version come from the "extra_url",
 * "extra_title_name" and "app_version" intent extras. A bottom bar with an update button is
 * visible only once the page reports 100% progress. Pressing that button creates a
 * CheckUpdateEvent for this activity and calls downloadApk with the stored version. Back
 * navigation unwinds web history before closing the screen. onDestroy tears the web view down
 * through clearWebView, which also sets the field to null so later calls skip it.
 */
package com.bellator.psc.activity.home.web_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.bellator.psc.R;
import com.bellator.psc.event.update.CheckUpdateEvent;
import com.bellator.psc.view.X5WebView;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateWebViewActivity extends BaseActivity {
    private static final String tag="ApplyWebView";
    private TextView title_tv;
    private ImageView back_img;
    private X5WebView webView;
    private String url;
    private ProgressBar progressBar;
    private LinearLayout bottom_ll;
    private Button update_btn;
    /**
     * The empty default is replaced in onCreate by getStringExtra, which yields null when the
     * intent lacks "app_version".
     */
    private String version="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        url=intent.getStringExtra("extra_url");
        String title=intent.getStringExtra("extra_title_name");
        version=intent.getStringExtra("app_version");
        title_tv=(TextView)findViewById(R.id.tv_title);
        // With no title extra, the header keeps whatever text the layout gives it.
        if (title!=null) {
            title_tv.setText(title);
        }

        back_img=(ImageView)findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
        webView=(X5WebView) findViewById(R.id.apply_webview);
        progressBar=findViewById(R.id.progressBar1);
        bottom_ll=findViewById(R.id.bottom_ll);
        update_btn=(Button) findViewById(R.id.update_btn);
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh CheckUpdateEvent is made on every press. The version is passed exactly
                // as it was read from the intent, which may be null.
                CheckUpdateEvent updateEvent=new CheckUpdateEvent(UpdateWebViewActivity.this);
                updateEvent.downloadApk(version,mContext);
            }
        });
        loadWebView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_webview;
    }
    private void loadWebView(){
        // Only a progress listener is set here, so link handling is whatever the web view does by
        // default.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bottom bar is tied to progress: at 100 it appears, and for any lower value
                // it is hidden again, so the update button cannot be pressed mid-load.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    bottom_ll.setVisibility(View.VISIBLE);//加载完网页显示底部按钮
                }else{
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                    bottom_ll.setVisibility(View.GONE);//开始加载网页时隐藏所有按钮
                }
            }
        });
        // If the intent carried no URL, nothing is loaded and the view stays blank.
        if (url!=null) {
            webView.loadUrl(url);
        }
    }
    @Override
    public void onDestroy() {
        // Tears down the web view before the superclass finishes destruction.
        clearWebView();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //恢复JS的支持功能
        if (webView != null) {
            // Resumes the web view's timers each time the screen returns to the foreground. After
            // clearWebView the field is null and this is skipped.
            webView.resumeTimers();
        }
    }
    /**
     * Tear-down order: history is cleared and the view is detached from its parent, then it is
     * pointed at about:blank and stopped. The two clients are removed before destroy, so no
     * callback reaches this activity during destruction.
     */
    public void clearWebView(){
        if (webView != null){
            webView.clearHistory();//清除浏览历史
            ((ViewGroup) webView.getParent()).removeView(webView);//从父视图移除本视图
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            // Nulling the field makes a second call a no-op. It also makes backClick fall through
            // to finish.
            webView = null;
        }
    }

    /**
     * 回退上个界面
     */
    private void backClick(){
        // Steps back one page while there is web history, otherwise closes the screen. Once the
        // view has been cleared, it always closes.
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }else
        {
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that web history is unwound first, and other keys go to the
        // superclass.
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
