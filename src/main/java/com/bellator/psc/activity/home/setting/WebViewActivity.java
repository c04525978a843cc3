/*
 * Generic web page screen. Callers start it through toWebViewActivity with a URL and a title, and
 * onCreate reads both extras back to set the title and load the page. The title bar's back icon
 * and the hardware back key share backClick, which steps back through page history before closing.
 * onDestroy takes the web view down in a set order, and the view is kept in a field so both
 * backClick and onDestroy can reach it.
 */
package com.bellator.psc.activity.home.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 网页：显示 extra_url 的页面，标题取 extra_title_name
 */
public class WebViewActivity extends BaseActivity
{
    /**
     * Public keys, so other code can build the Intent by hand; the values must match what onCreate
     * reads.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE_NAME = "extra_title_name";

    private X5WebView webView;
    private ProgressBar progressBar;

    public static void toWebViewActivity(Context context, String url, String title)
    {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE_NAME, title);
        // Starting an Activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in the current task.
        if (!(context instanceof android.app.Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_setting_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE_NAME);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        // A null title leaves whatever text the layout sets.
        if (title != null)
        {
            title_text.setText(title);
        }
        ImageView back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                backClick();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (X5WebView) findViewById(R.id.apply_webview);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        // Shows the bar with the current percent while loading and hides it at 100; a later
        // navigation shows it again.
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                if (newProgress == 100)
                {
                    progressBar.setVisibility(View.GONE);
                }
                else
                {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // With no URL the page stays blank and nothing is loaded.
        if (url != null)
        {
            webView.loadUrl(url);
        }
    }

    /**
     * 有历史时回退网页，否则关闭
     */
    private void backClick()
    {
        // The null check covers the case where onDestroy has already cleared the field.
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backClick();
            // Returning true consumes the key, so the default back handling does not also finish
            // the screen while the web view still has history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        if (webView != null)
        {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // Order: detach from the parent first, then stop loading and clear both clients so no
            // callbacks reach this closing screen, then destroy. Nulling the field lets backClick
            // see the view is gone.
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
