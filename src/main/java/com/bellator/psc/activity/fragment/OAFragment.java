/*
 * Hosts a WebView that shows the mobile office report pages and keeps the title bar in step with
 * whatever page is loaded. The first URL is built in onCreate from the login token. The
 * WebViewClient keeps every navigation inside the same view, asks before dialing tel: links, and
 * records a rollback target that the title's back button prefers over normal history. After each
 * page finishes, a script reads window.subMerchant and, through either evaluateJavascript or an
 * alert caught by onJsAlert, shows or hides a bind-camera action. Full-screen video moves into a
 * black holder on the window's decor view and forces landscape until it is hidden again.
 */
package com.bellator.psc.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.globle.GlobalData;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.dialog.ToastDialog;

import java.net.URLDecoder;
import java.util.Map;

import net.duohuo.dhroid.util.ViewUtil;

/**
 * description ：报表网页
 */
public class OAFragment extends BaseFragment implements View.OnClickListener
{
    private String tag = "OaActivity";
    WebView webView;
    ProgressBar progressbar;
    private TemplateTitle templateTitle;
    /**
     * rollBackUrl is set by shouldOverrideUrlLoading for links containing rollback= and reset to
     * empty for other non-tel links. An empty value makes the back button fall back to WebView
     * history.
     */
    private String url,rollBackUrl;
    private SwipeRefreshLayout swipeLayout;

    /**
     * True until the first page reaches 100% progress. The fl_place placeholder is then hidden
     * once, and this class never shows it again.
     */
    private boolean mFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the first URL and urlString start as the mobile office endpoint plus the login
        // token; onPageFinished later rebuilds urlString from user info.
        urlString = url = UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + BooleanConfig.getLoginToken(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.fragment_baobiao, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initWebSettings();
        // initWebSettings runs before this load so the clients and JavaScript are in place for the
        // first page.
        webView.loadUrl(url);
    }

    private void initView(View view){
        webView = (WebView) view.findViewById(R.id.pwv_oa);
        progressbar = (ProgressBar) view.findViewById(R.id.pb_progress);
        templateTitle = (TemplateTitle) view.findViewById(R.id.templateTitle);
        templateTitle.setBackText("报表");
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current URL; onPageFinished stops the spinner.
                webView.loadUrl(webView.getUrl());
            }
        });
        swipeLayout.setColorSchemeResources(R.color.lite_blue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because clearWebView sets the field to null during onDestroy.
        if (webView != null){
            webView.onResume();
            webView.resumeTimers();
            // Every resume reloads the page, not only the first one.
            webView.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null){
            webView.onPause();
            // pauseTimers applies to all WebViews in the process; resumeTimers in onResume undoes
            // it.
            webView.pauseTimers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null){
            webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy.
        clearWebView();
        super.onDestroy();
    }

    public void clearWebView() {
        if (webView == null) {
            return;
        }

        // Teardown is skipped off the main thread, because WebView calls belong on the UI thread;
        // in that case the view is left as it is.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        // Loading about:blank first drops the current page's content and scripts before the view
        // is destroyed.
        webView.loadUrl("about:blank");
        webView.stopLoading();

        if(webView.getHandler() != null){
            // Passing null removes every pending callback and message on the view's handler.
            webView.getHandler().removeCallbacksAndMessages(null);
        }

        webView.removeAllViews();
        webView.clearHistory();

        // destroy comes last. Setting the field to null afterwards makes every null-checked method
        // here a no-op.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, which is entered for full-screen video, hides the status bar and portrait
        // forces it back; other orientations leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            break;
            case Configuration.ORIENTATION_PORTRAIT: {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            break;
        }
    }

    protected void initWebSettings()
    {
        // Turns on JavaScript and DOM storage, which the subMerchant check needs, plus zoom, wide
        // viewport, and app cache, database and geolocation storage in private app directories.
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE) .getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // setMixedContentMode exists only from Lollipop on; earlier versions keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value shows the bar and sets it to that
                // value, e.g. 40 sets progress 40.
                if (newProgress == 100) {
                    if(mFirstLoad) {
                        // getView can be null if the fragment's view is already gone;
                        // ViewUtil.setGone then receives null.
                        ViewUtil.setGone(getView() == null ? null : getView().findViewById(R.id.fl_place));
                        mFirstLoad = false;
                    }
                    progressbar.setVisibility(View.GONE);
                }
                else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }

            }

            //js监听门店设置返回的消息
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                LogUtil.d(tag, "onJsAlert:" + message);
                // The alert is used as a channel: on old API levels runSubMerchantJavaScript
                // alerts window.subMerchant. A message of 1 shows the bind-camera action and any
                // other message hides it.
                if ("1".equalsIgnoreCase(message)) {
                    //门店有下线回调
                    showBindCameraButton();
                }else {
                    hideBindCameraButton();
                }
                // Confirming and returning true consumes the alert, so no dialog appears.
                result.confirm();
                return true;
            }

            /**
             * 播放网络视频时全屏会被调用的方法
             */
            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame as the loading view while video goes full
                // screen.
                final FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            /**
             * 视频播放相关的方法
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        });
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                LogUtil.d(tag, "urlxxxx="+url);
                // tel: links are never loaded. The dialog shows the text after the four-character
                // prefix, e.g. tel:123 shows 123, and the confirm button passes the whole URL to
                // CommonUtils.callPhonePermission.
                if (url.startsWith("tel:")) {
                    final ToastDialog dialog = new ToastDialog(mContext);
                    dialog.show();
                    dialog.setTextMsg("您确定拨打" + url.substring(4) + "吗？");
                    dialog.setDialogListener(new ToastDialog.onDialogListener() {
                        @Override
                        public void onDialog(View v) {
                            if (v.getId() == R.id.tv_cancel) {
                                Toast.makeText(mContext, "取消拨打...", Toast.LENGTH_SHORT).show();
                            } else {
                                CommonUtils.callPhonePermission(mContext,url);
                            }
                            dialog.dismiss();
                        }
                    });
                    return true;
                }else if (url.contains("rollback=")){
                    String tail = "rollback=";
                    // The id is everything after the last rollback=, e.g. ...?rollback=42 gives
                    // 42. rollBackUrl then becomes URL_SSL plus CMobileOffice/42 with master_id,
                    // token and device_sid appended.
                    String number = url.substring(url.lastIndexOf(tail) + tail.length());
                    rollBackUrl = UrlConfig.URL_SSL + "CMobileOffice/" + number + "?master_id=" +userInfo.getMaster_id()+ "&token=" +userInfo.getToken()+ "&device_sid=" + GlobalData.getDeviceSId();
                }else {
                    // Any other link clears the rollback target, so the back button uses history
                    // again.
                    rollBackUrl = "";}
                //设置不用系统浏览器打开,直接显示在当前Webview
                view.loadUrl(url);
                // Loading here and returning true keeps every non-tel navigation inside this
                // WebView.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the load on any certificate error, so the page does not open.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webiew, String url) {
                super.onPageFinished(webiew, url);
                swipeLayout.setRefreshing(false);
                LogUtil.d(tag,"onPageFinished="+url);

                // Back is enabled when there is history, except on URLs that contain master_id but
                // not rollback.
                templateTitle.setCanBack(webView.canGoBack());


                if (url.contains("master_id")){
                    if (!url.contains("rollback")) {
                        templateTitle.setCanBack(false);
                    }
                }

                //返回webview返回按钮监听
                templateTitle.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView != null && webView.canGoBack())
                        {
                            if(!TextUtils.isEmpty(rollBackUrl)){
                                webView.loadUrl(rollBackUrl);
                            }else {
                                webView.goBack();
                            }
                        }
                    }
                });

                // Checks window.subMerchant again on every finished page so the bind-camera action
                // matches the current page.
                runSubMerchantJavaScript();
                if(!StringUtils.isEmpty(url)) {
                    // The title entry from urlSplit is URL-decoded into the bar text, e.g.
                    // Daily%20Sales becomes Daily Sales. A missing title or an empty URL falls
                    // back to 报表.
                    Map<String, String> map = StringUtils.urlSplit(url);
                    String title = map.get("title");
                    if(!StringUtils.isEmpty(title)) {
                        String titlename= URLDecoder.decode(title);
                        templateTitle.setBackText(titlename);
                    } else {
                        templateTitle.setBackText("报表");
                    }
                } else {
                    templateTitle.setBackText("报表");
                }
                urlString = UrlConfig.REST_MOBILE_OFFICE + "?master_id=" +userInfo.getMaster_id()+ "&token=" +userInfo.getToken()+ "&device_sid=" + GlobalData.getDeviceSId()+"&from = hxe";
            }
        });
    }

    private void hideCustomView() {
        // Does nothing when no video is full screen, so the back handler can call it every time.
        if(customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout)getActivity().getWindow().getDecorView();
        // The holder is removed and both fields are cleared before onCustomViewHidden, so
        // customView is already null for any later showCustomView.
        decor.removeView(fullscreenContainer);

        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView.setVisibility(View.VISIBLE);
    }

    /** 视频播放全屏 **/
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Shared match-parent params for the holder and for the video view inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to its container.
        FrameLayout decor = (FrameLayout)getActivity().getWindow().getDecorView();
        // The holder goes on the window's decor view so it covers the whole screen, including the
        // title and the WebView.
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is kept until hideCustomView hands control back to WebView.
        customViewCallback = callback;
        // Force the current orientation to landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    public void loadUrl(String url)
    {
        // Requires a created view; before onViewCreated or after onDestroy webView is null.
        webView.loadUrl(url);
    }

    private String urlString;
    @Override
    public void onClick(View v)
    {
        LogUtil.d(tag,"urlString:"+urlString);
        switch (v.getId())
        {
            // The back button first leaves full-screen video, then steps back in history and
            // updates the back state.
            case R.id.img_title_back:
                if (customView != null) {
                    hideCustomView();
                }
                if (webView != null && webView.canGoBack())
                {
                    webView.goBack();
                }
                templateTitle.setCanBack(webView.canGoBack());
                break;
        }
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            // A black background sits behind the video.
            setBackgroundColor(ctx.getResources().getColor(
                    android.R.color.black));
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Consumes every touch, so nothing under the full-screen video receives it.
                return true;
            }
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with the FLAG_FULLSCREEN mask changes only that bit: true clears it and shows
        // the status bar, false sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void runSubMerchantJavaScript(){
            //调用JS中的方法
        if (webView != null){
            LogUtil.d(tag,"执行js");
            // Up to JELLY_BEAN_MR2 there is no evaluateJavascript, so the value is alerted and
            // read in onJsAlert; later versions receive it directly.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
                webView.loadUrl("javascript:alert(window.subMerchant)");
            }else{
                webView.evaluateJavascript("javascript:window.subMerchant", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e(tag, "value:" + value);
                        // The result arrives JSON-encoded, so a string 1 comes back wrapped in
                        // quotes. Stripping the quotes makes a number 1 and a string 1 both match.
                        if ("1".equals(value.replaceAll("\\\"", ""))) {
                            showBindCameraButton();
                        }else {
                            hideBindCameraButton();
                        }
                    }
                });
            }
        }
    }

    private void showBindCameraButton() {
        templateTitle.setMoreTextContext("绑定摄像头");
        // The action opens CaptureActivity with seat_type 18; the listener is replaced each time
        // the action is shown.
        templateTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CaptureActivity.class).putExtra("seat_type", 18));
            }
        });
    }

    private void hideBindCameraButton(){
        templateTitle.setMoreTextContext("");
    }
}
