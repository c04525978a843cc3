/*
 * Shows a web page in an X5 WebView and connects it to native screens, payments, sharing, location
 * and file picking. The starting URL, title and fallback back path come from intent extras.
 * Handlers marked @OnEvent take a string payload per event name and update the title bar, the back
 * behaviour or the share button, or open a picker screen. Picker results return through
 * onActivityResult and, like payment and location results, go to the page through
 * runAppModelJavaScript, which calls the page's AppModelCallback function. Closing always passes
 * through checkRoleIdExsit, which may post a pending role change before finish.
 */
package com.bellator.psc.activity.home.apply;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.IContacts;
import com.bellator.psc.activity.home.supply.SupplierSelectStaffActivity;
import com.bellator.psc.activity.home.supply.data.ShareInvitationReq;
import com.bellator.psc.activity.home.supply.data.SupplierBeanReq;
import com.bellator.psc.adapter.web.JsAactionAdapter;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.ConstantsConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.data.message.FaceActions;
import com.bellator.psc.event.login.TokenEvent;
import com.bellator.psc.event.role.RoleEvent;
import com.bellator.psc.imsdk.activity.ChooseMobFriendActivity;
import com.bellator.psc.imsdk.activity.InvitationSupplierActivity;
import com.bellator.psc.imsdk.activity.MobileFriendActivity;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.share.ShareDialog;
import com.bellator.psc.share.ShareType;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.task.ImageSaveTask;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.FileUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.RxPermissionHelper;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.util.WeiXinUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtil;
import com.bellator.psc.view.X5WebView;
import com.bellator.psc.view.dialog.CaptureDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the callback for TIMFriendshipManager.getUsersProfile, so the profile lookup
 * started in imChatMessage ends in this class's onSuccess or onError.
 */
public class ApplyWebViewActivity extends BaseActivity implements TIMValueCallBack<List<TIMUserProfile>> {
    private static final String tag = "ApplyWebView";
    /**
     * Initial page from the "extra_url" extra. When it is null nothing is loaded, and the view
     * stays blank until an event loads a page.
     */
    private String url;
    /**
     * Relative path from "extra_back_url". backClick loads it, with the login token appended, only
     * after the WebView has no history left to go back to.
     */
    private String backAppUrl;
    private CaptureDialog captureDialog;
    /**
     * useCallback, callbackParams and backUrl are written by setBackInfo and setNavTip and read by
     * backClick. While useCallback is true, a back press sends callbackParams to the page and does
     * not navigate.
     */
    private boolean useCallback;
    private String callbackParams;
    private String backUrl;
    /**
     * Request codes handed to startActivityForResult; onActivityResult picks its branch by testing
     * them in a fixed order.
     */
    private final int CHOOSE_MOBILE_REQ_CODE = 101;
    private final int SHARE_MERCHANT_REQ_CODE = 102;
    private final int SHARE_PARTNER_REQ_CODE = 103;

    /**
     * Request codes passed to InvitationSupplierActivity and MobileFriendActivity, whose results
     * are sorted out further down in onActivityResult.
     */
    private final int MOBILE_INV_SUPPLIER_REQ_CODE = 100;
    private final int MOBILE_INV_MERCHANT_REQ_CODE = 101;
    private final int MOBILE_SELECT_SUPPLIER_REQ_CODE = 104;

    private ProgressBar progressBar;
    /**
     * Pending upload callback for the single-Uri chooser path. callH5Hander answers it and sets it
     * back to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending upload callback for onShowFileChooser, which expects an array of Uris. Like the one
     * above, it is answered once and then cleared.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private FrameLayout web_ll;
    /**
     * Fullscreen video view currently shown by MyWebChromeClient. While it is non-null, any
     * further request for a custom view is turned down.
     */
    private View nVideoView = null;
    private ImageView back_img;
    private TextView title_tv, tv_nav_tip;
    private ImageView img_more;
    private X5WebView webView;
    /**
     * Image address captured on a long press in onCreateContextMenu. The "save to phone" menu item
     * reads it when tapped.
     */
    private String imgurl = "";
    /**
     * Set by setBackInfo. When false, the back key skips backClick and closes at once through
     * isFinish.
     */
    private boolean showBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra("extra_url");
        backAppUrl = intent.getStringExtra("extra_back_url");
        String title = intent.getStringExtra("extra_title_name");
        title_tv = (TextView) findViewById(R.id.tv_title);
        tv_nav_tip = (TextView) findViewById(R.id.tv_nav_tip);
        img_more = (ImageView) findViewById(R.id.img_more);
        // With no title extra, the title view keeps its layout text until a setTitle event
        // arrives.
        if (title != null) {
            title_tv.setText(title);
        }
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });

        webView = (X5WebView) findViewById(R.id.apply_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        web_ll = (FrameLayout) findViewById(R.id.web_ll);
        loadWebView();
    }

    /**
     * Installs the WebViewClient and a MyWebChromeClient, loads the starting URL and enables the
     * long-press menu. The clients are set before loadUrl so the first page load already goes
     * through them.
     */
    private void loadWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(tag, "url:" + url);
                // Alipay scheme links go to the system. If no app handles them, startActivity
                // throws and a dialog offers to open the Alipay download page.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(mContext)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }

                // Phone links open the system dialer through ACTION_VIEW; the number is not called
                // directly.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (url.startsWith("http") || url.startsWith("https")) {
                    // The Alipay SDK's payInterceptorWithUrl returns false when the URL is not an
                    // H5 payment page, and this view then loads it normally. On true the SDK takes
                    // over the payment and the view reloads its current page.
                    if (!new PayTask(ApplyWebViewActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // After the payment, a non-empty return URL from the SDK is loaded.
                            // runOnUiThread ensures the WebView is touched on the main thread,
                            // whatever thread delivers the result.
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    })) {
                        view.loadUrl(url);
                    } else {
                        view.reload();
                    }
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so a page with an invalid certificate
                // is never shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are unblocked when each page finishes, whatever blocking was set
                // on the settings while it loaded.
                view.getSettings().setBlockNetworkImage(false);
            }
        });

        // The progress bar is shown and updated for values below 100 and hidden at exactly 100.
        webView.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        if (url != null)
            webView.loadUrl(url);

        // Without this registration a long press would never reach onCreateContextMenu.
        registerForContextMenu(webView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle() == "保存到手机") {
                    ImageSaveTask task = new ImageSaveTask(imgurl, mContext);
                    task.execute();
                    return true;
                }
                return false;
            }
        };
        if (v instanceof X5WebView) {
            WebView.HitTestResult result = ((X5WebView) v).getHitTestResult();
            // A null hit-test result means there is nothing to inspect, so no menu entries are
            // added.
            if (null == result) {
                return;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {// 如果是图片类型或者是带有图片链接的类型
                imgurl = result.getExtra();// 获取图片的路径
                menu.setHeaderTitle("提示");
                menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(handler);// 菜单的第一个条目
            }
        }
    }


    @OnEvent(name = "weixin_pay_result", onBefore = false, ui = true)
    public void handleWeixinPay(String result) {
        LogUtil.d("ApplyWebView", "handleWeixinPay:" + result);
        String formatApi = "{action:\"wxpay_result\",data:'{\"resultStatus\":" + result + "}'}";
        runAppModelJavaScript(formatApi);
    }

    @OnEvent(name = "alipay_pay_result", onBefore = false, ui = true)
    public void handleAlipayPay(String result) {
        LogUtil.d("ApplyWebView", "handleAlipayPay:" + result);
        String formatApi = "{action:\"alipay_result\",data:'{\"resultStatus\":" + result + "}'}";
        runAppModelJavaScript(formatApi);
    }

    // 运行Android功能模块Js
    private void runAppModelJavaScript(String aadParams) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
                webView.loadUrl("javascript:AppModelCallback(" + aadParams + ")");
            else
                webView.evaluateJavascript("javascript:AppModelCallback(" + aadParams + ")", null);
        }

        // Runs on every call, even when the WebView is already destroyed, so the calling screen
        // gets RESULT_OK once any callback has been attempted.
        setResult(RESULT_OK);
    }

    @OnEvent(name = "to_supplier_select_staff", onBefore = false)
    public void toSupplierSelectStaff(String json) {
        startActivityForResult(new Intent(ApplyWebViewActivity.this, SupplierSelectStaffActivity.class).putExtra("extra_type", "extra_single_choose"), 0x31);
    }

    @OnEvent(name = "to_supplier_select_staffs", onBefore = false)
    public void toSupplierSelectStaffs(String json) {
        startActivityForResult(new Intent(ApplyWebViewActivity.this, SupplierSelectStaffActivity.class).putExtra("extra_type", "extra_more_choose"), 0x32);
    }

    /**
     * Checked in priority order: a page callback first, then an explicit backUrl, then WebView
     * history, then backAppUrl, and finally closing. For example, backUrl "/a?b=1" loads URL_SSL +
     * "/a?b=1&token=<login token>", while "/a" gets "?token=" instead.
     */
    private void backClick() {
        if (useCallback) {
            runAppModelJavaScript(callbackParams);
            return;
        }
        if (StringUtils.isEmpty(backUrl)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else if (!StringUtils.isEmpty(backAppUrl)) {
                // The back path always gets "?token=" appended. After this load the history is no
                // longer empty, so the next back press goes back within the WebView.
                String backAppFullUrl = UrlConfig.URL_SSL + backAppUrl + "?token=" + BooleanConfig.getLoginToken(mContext);
                webView.loadUrl(backAppFullUrl);
            } else {
                isFinish();
            }
        } else {
            String backFullUrl;
            if (backUrl.contains("?")) {
                backFullUrl = UrlConfig.URL_SSL + backUrl + "&token=" + BooleanConfig.getLoginToken(mContext);
            } else {
                backFullUrl = UrlConfig.URL_SSL + backUrl + "?token=" + BooleanConfig.getLoginToken(mContext);
            }
            webView.loadUrl(backFullUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showBack)
                backClick();
            else
                isFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnEvent(name = "webview_js_back_result", onBefore = false, ui = true)
    public void setBackInfo(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            showBack = json.optBoolean("showBack");
            backUrl = json.optString("backUrl");
            useCallback = json.optBoolean("useCallback");
            callbackParams = json.optString("callbackParams");
            back_img.setVisibility(showBack ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "webview_js_title_result", onBefore = false, ui = true)
    public void setTitle(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            String title = json.optString("title");
            title_tv.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "webview_js_navtip_result", onBefore = false, ui = true)
    public void setNavTip(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            String label = json.optString("label");
            final String goUrl = json.optString("goUrl");
            useCallback = json.optBoolean("useCallback");
            callbackParams = json.optString("callbackParams");
            final String nativeAction = json.optString("nativeAction");
            tv_nav_tip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_nav_tip.setVisibility(View.VISIBLE);
            tv_nav_tip.setText(label);
            tv_nav_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping follows one path only, in this order: open goUrl, run the named
                    // native action, or send callbackParams to the page. Only the
                    // "sendInvitationMessage" action is recognised; any other name does nothing.
                    if (!StringUtils.isEmpty(goUrl)) {
                        String nextUrl = null;
                        if (goUrl.contains("?"))
                            nextUrl = UrlConfig.URL_SSL + goUrl + "&token=" + BooleanConfig.getLoginToken(mContext);
                        else
                            nextUrl = UrlConfig.URL_SSL + goUrl + "?token=" + BooleanConfig.getLoginToken(mContext);
                        // Opens the link in a new instance of this screen with only "extra_url",
                        // so that instance starts with no title and no back URL.
                        startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url", nextUrl));
                    } else if (!StringUtils.isEmpty(nativeAction)) {
                        if (nativeAction.equals("sendInvitationMessage")) {
                            InvitationSupplierActivity.startActivityForRequest((Activity) mContext, MOBILE_INV_SUPPLIER_REQ_CODE);
                        }
                    } else if (useCallback) {
                        runAppModelJavaScript(callbackParams);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "webview_js_nava_actions_result", onBefore = false, ui = true)
    public void setNavActions(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            String label = json.optString("label");
            Boolean isShow = json.optBoolean("isShow");
            if (isShow) {
                tv_nav_tip.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(label)) {
                    Drawable drawable = tv_nav_tip.getContext().getDrawable(R.drawable.btn_more);
                    tv_nav_tip.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    tv_nav_tip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_nav_tip.setText(label);
                }
            } else {
                tv_nav_tip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv_nav_tip.setVisibility(View.GONE);
            }
            tv_nav_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionsDialog(json);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "webview_js_token_result", onBefore = false, ui = true)
    public void tokenError(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String errorCode = object.optString("errorCode");
            if (errorCode.equals("40001") || errorCode.equals("40002") || errorCode.equals("40003")) {
                String href = object.optString("href");
                Map<String, String> stringMap = StringUtils.urlSplit(href);
                String token = stringMap.get("token");
                String newToken = TokenEvent.getNewToken(token);
                String url = StringUtils.replaceValueByName(href, "token", newToken);
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "webview_js_invitation_result", onBefore = false, ui = true)
    public void invitationMessage() {
        startActivityForResult(new Intent(mContext, ChooseMobFriendActivity.class), CHOOSE_MOBILE_REQ_CODE);
    }

    @OnEvent(name = "webview_js_im_chat", onBefore = false, ui = true)
    public void imChatMessage(String json) {
        try {
            JSONObject o = new JSONObject(json);
            String mobile = o.optString("mobile");
            List<String> identifiers = Collections.singletonList(mobile);
            TIMFriendshipManager.getInstance().getUsersProfile(identifiers, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "webview_js_share_merchant", onBefore = false, ui = true)
    public void share_merchant() {
        startActivityForResult(new Intent(mContext, ChooseMobFriendActivity.class), SHARE_MERCHANT_REQ_CODE);
    }

    @OnEvent(name = "webview_js_share_partner", onBefore = false, ui = true)
    public void share_partner() {
        startActivityForResult(new Intent(mContext, ChooseMobFriendActivity.class), SHARE_PARTNER_REQ_CODE);
    }


    @OnEvent(name = "webview_js_nav_share", onBefore = false, ui = true)
    public void nav_share(final String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            boolean isShow = json.optBoolean("isShow");
            if (isShow) {
                img_more.setVisibility(View.VISIBLE);
                img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareDialog.Build(mContext)
                                .setSpanCount(4)
                                .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ShareDialog dialog, int position) {
                                        // Scene 0 is used for the WEI_XIN item and 1 for any other
                                        // item, which in this sheet can only be the second WeChat
                                        // item.
                                        int scene = 0;
                                        WeiXinUtil weiXinUtil = new WeiXinUtil(mContext);
                                        ShareType shareType = dialog.getShareItem(position).getType();
                                        if (!ShareType.WEI_XIN.equals(shareType)) {
                                            scene = 1;
                                        }
                                        weiXinUtil.callWXShareUrl(result, scene);
                                        dialog.dismiss();
                                    }
                                })
                                .setItemIconSize(48)
                                .setShowHeaderDivider(false)
                                .setShowHeaderTitle(false)
                                .setItemSize(DisplayUtil.getScreenWidth(mContext) / 4)
                                .addShareItems(ShareDialog.getWXAndWXCircleItems())
                                .build().show();
                    }
                });
            } else {
                img_more.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(name = "to_supplier_select_phone", onBefore = false, ui = true)
    public void supplierSelectPhone(String data) {
        MobileFriendActivity.navToMobileFriendActivity((Activity) mContext, "extra_single_choose", MOBILE_SELECT_SUPPLIER_REQ_CODE);
    }

    @Override
    public void onError(int code, String desc) {
        Log.i(tag, "onError: code:" + code + ", msg:" + desc);
        ToastUtil.showToast(mContext, "该号码不是拼食材用户");
    }

    @Override
    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        TIMUserProfile userProfile = timUserProfiles.get(0);
        OtherMessageEvent.getInstance().startChat(userProfile, OtherMessageEvent.NotifyType.C2Chat);
    }

    /**
     * Gives a single result: the first fix unregisters the listener and stops the service, so each
     * location request answers the page at most once. Server-error fixes are dropped and the page
     * receives nothing. For an address "X" the page gets AppModelCallback('{"location":"X"}'), and
     * a null address becomes "".
     */
    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            OrderApplication.getContext().locationService.unregisterListener(mLocationListener);
            OrderApplication.getContext().locationService.stop();
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                String address = String.format("'{\"location\":\"%s\"}\'", TextUtils.isEmpty(location.getAddrStr()) ? "" : location.getAddrStr());
                runAppModelJavaScript(address);
            }
        }
    };

    @OnEvent(name = "to_supplier_registerget_location", onBefore = false, ui = true)
    public void supplierSelectLocation(String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissionHelper.request(this, phoneCallPermission -> {
                if (phoneCallPermission) {
                    OrderApplication.getContext().locationService.setLocationOption(OrderApplication.getContext().locationService.getDefaultLocationClientOption());
                    OrderApplication.getContext().locationService.registerListener(mLocationListener);
                    OrderApplication.getContext().locationService.start();
                } else {
                    ToastUtil.showToast("请先打开相关权限");
                }
            }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            OrderApplication.getContext().locationService.setLocationOption(OrderApplication.getContext().locationService.getDefaultLocationClientOption());
            OrderApplication.getContext().locationService.registerListener(mLocationListener);
            OrderApplication.getContext().locationService.start();
        }
    }

    @OnEvent(name = "event_scmmerchantrecharge", onBefore = false, ui = true)
    public void scmChargeCall() {
        runAppModelJavaScript("''");
    }

    @Override
    public void onBack(View v) {
        isFinish();
    }

    /**
     * Every close path in this class ends here, so a pending role change is always handled before
     * finish.
     */
    private void isFinish() {
        checkRoleIdExsit();
    }

    /**
     * With a saved role id, posts a change-role request and finishes only when it returns. Success
     * applies the new role, clears the saved id and finishes. A network failure, an empty body or
     * a false result goes through changRoleUI, which also clears the id and finishes. Without a
     * saved id the screen finishes at once.
     */
    private void checkRoleIdExsit() {
        String role_id = BooleanConfig.getChangRoleId(mContext);
        if (!TextUtils.isEmpty(role_id)) {
            TokenMap changeRole = new TokenMap(mContext);
            changeRole.put("role_id", role_id);
            OkHttpUtil.okHttpPost(UrlConfig.getRest_AndroidApp_ChangeRole, changeRole, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    changRoleUI();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once, so it is kept in result for both
                    // the empty check and the parsing.
                    final String result = response.body().string();
                    if (!StringUtils.isEmpty(result)) {
                        LoginResponse loginResponse = FastJsonUtil.model(result, LoginResponse.class);
                        if (loginResponse.isResult()) {
                            RoleEvent.handRole(mContext, result, loginResponse);
                            BooleanConfig.saveChangRoleId(mContext, "");
                            finish();
                        } else {
                            changRoleUI();
                        }
                    } else {
                        changRoleUI();
                    }
                }
            });
        } else {
            finish();
        }
    }

    private void changRoleUI() {
        // Fires the UI event before clearing the id and finishing, so listeners are notified even
        // though the role change did not complete.
        getBus().fireEvent("merchant_user_change_role_ui");
        BooleanConfig.saveChangRoleId(mContext, "");
        finish();
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // The callback must be stored before the dialog opens, because callH5Hander later finds it
        // through this field.
        this.mUploadMessage = uploadMsg;
        openFileChoose();
    }

    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        this.mUploadMessageForAndroid5 = uploadMsg;
        openFileChoose();
    }

    /**
     * The dialog is created once and reused. Its listener answers the pending upload with null
     * when the path is empty; a non-empty path is ignored here. The image target is set again on
     * every opening, with a new file name built from the "Pic_" prefix and ".png" suffix.
     */
    private void openFileChoose() {
        if (captureDialog == null) {
            captureDialog = new CaptureDialog(this, R.style.BottomDialog);
            captureDialog.setChooseImageListener(new CaptureDialog.ChooseImageListener() {
                @Override
                public void imageListener(String path) {
                    if (TextUtils.isEmpty(path))
                        callH5Hander(null);
                }
            });
        }
        captureDialog.show();
        // 点击外部不消失
        captureDialog.setCanceledOnTouchOutside(false);
        // 点击返回键不消失
        captureDialog.setCancelable(false);
        captureDialog.setImageChooseComponent(CaptureDialog.ImageChooseComponent.PHOTO_PICKER);
        captureDialog.setImageUri(FileUtil.getFileNameBySuffix("Pic_", ".png"), ConstantsConfig.HAOWA_PICTURE_FOLDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CHOOSE_MOBILE_REQ_CODE && resultCode == RESULT_OK) {
            // The picker returns its selection as a serializable "selectList". An empty or missing
            // list sends nothing.
            List<MobileFriendInfo> contacts = (List<MobileFriendInfo>) data.getSerializableExtra("selectList");
            if (contacts != null && contacts.size() > 0) {
                SupplierBeanReq req = new SupplierBeanReq();
                req.setToken(BooleanConfig.getLoginToken(mContext));
                List<String> list = new ArrayList<>();
                for (MobileFriendInfo info : contacts) {
                    list.add(info.getPhone());
                }
                req.setMobiles(list);
                CommonTask.invitationMobileContacts(mContext, FastJsonUtil.toJsonObject(req), "merchant_recommend_supplier", UrlConfig.REST_MERCHANT_SENDINVITATION_MESSAGE);
            }
        } else if ((requestCode == SHARE_MERCHANT_REQ_CODE || requestCode == SHARE_PARTNER_REQ_CODE) && resultCode == RESULT_OK) {
            List<MobileFriendInfo> contacts = (List<MobileFriendInfo>) data.getSerializableExtra("selectList");
            if (contacts != null && contacts.size() > 0) {
                ShareInvitationReq req = new ShareInvitationReq();
                req.setToken(BooleanConfig.getLoginToken(mContext));
                List<ShareInvitationReq.ListBean> infoList = new ArrayList<>();
                for (MobileFriendInfo info : contacts) {
                    ShareInvitationReq.ListBean bean = new ShareInvitationReq.ListBean();
                    bean.setMobile(info.getPhone());
                    bean.setName(info.getMobile_name());
                    infoList.add(bean);
                }
                req.setList(infoList);
                if (requestCode == SHARE_MERCHANT_REQ_CODE) {
                    // Both share codes build the same name-and-mobile list and differ only in the
                    // endpoint they post to.
                    CommonTask.invitationMobileContacts(mContext, FastJsonUtil.toJsonObject(req), "merchant_recommend_supplier", UrlConfig.REST_SHARE_MERCHANT);
                } else {
                    CommonTask.invitationMobileContacts(mContext, FastJsonUtil.toJsonObject(req), "merchant_recommend_supplier", UrlConfig.REST_SHARE_PARTNER);
                }
            }
        } else if (requestCode == 0x31 && resultCode == RESULT_OK) {
            // Builds the single-choice reply as a quoted JSON string. For id "7" and name "Li" the
            // page gets '{"userId":"7", "userName":"Li"}'. The values are inserted as they are,
            // without escaping.
            String params = String.format("'{\"userId\":\"%s\", \"userName\":\"%s\"}'", data.getStringExtra("extra_id"), data.getStringExtra("extra_name"));
            runAppModelJavaScript(params);
        } else if (requestCode == 0x32 && resultCode == RESULT_OK) {
            // Builds a quoted JSON array from the returned contacts, with a comma before every
            // element except the last. For two contacts it becomes '[{"id":"1",
            // "name":"A"},{"id":"2", "name":"B"}]'. With no data the page is called with an empty
            // argument list, as AppModelCallback().
            String params = "";
            if (data != null) {
                params = params + "'[";
                List<IContacts> list = (List<IContacts>) data.getBundleExtra("extra_list").getSerializable("extra_list");
                if (list != null) {
                    int index = 0;
                    for (IContacts contacts : list) {
                        params = params + String.format("{\"id\":\"%s\", \"name\":\"%s\"}", contacts.getId(), contacts.getName());
                        if (index != list.size() - 1) {
                            params = params + ",";
                        }
                        index++;
                    }
                }
                params = params + "]'";
            }
            runAppModelJavaScript(params);
        } else if (requestCode == MOBILE_SELECT_SUPPLIER_REQ_CODE) {
            // A cancelled picker returns null data, so the page is not called.
            if (data != null) {
                MobileFriendInfo info = (MobileFriendInfo) data.getSerializableExtra("extra_bean");
                if (info != null) {
                    String params = String.format("'{\"mobile\":\"%s\"}'", info.getPhone());
                    runAppModelJavaScript(params);
                }
            }
        } else if (requestCode == MOBILE_INV_SUPPLIER_REQ_CODE || requestCode == MOBILE_INV_MERCHANT_REQ_CODE) {
            if (data != null) {
                List<MobileFriendInfo> contacts = (List<MobileFriendInfo>) data.getSerializableExtra("selectList");
                if (contacts != null && contacts.size() > 0) {
                    SupplierBeanReq req = new SupplierBeanReq();
                    req.setToken(BooleanConfig.getLoginToken(mContext));
                    List<String> list = new ArrayList<>();
                    for (MobileFriendInfo info : contacts) {
                        list.add(info.getPhone());
                    }
                    req.setMobiles(list);
                    if (requestCode == MOBILE_INV_SUPPLIER_REQ_CODE) {
                        CommonTask.invitationMobileContacts(mContext, FastJsonUtil.toJsonObject(req), "merchant_recommend_supplier", UrlConfig.REST_MERCHANT_INVITING_SUPPLIER);
                    } else if (requestCode == MOBILE_INV_MERCHANT_REQ_CODE) {
                        CommonTask.invitationMobileContacts(mContext, FastJsonUtil.toJsonObject(req), "merchant_recommend_supplier", UrlConfig.REST_MERCHANT_SENDINVITATION_MESSAGE);
                    }
                }
            }
        } else if (requestCode == 1) {
            // 拍照返回：只有图片文件确实存在时才回传给H5
            Uri uri = Config.fileUri;
            if (uri == null) {
                callH5Hander(null);
            } else {
                String picName = uri.getLastPathSegment();
                if (FileUtil.checkFilePathExists(ConstantsConfig.HAOWA_PICTURE_FOLDER + picName))
                    callH5Hander(uri);
                else
                    callH5Hander(null);
            }
        } else if (requestCode == 233) {
            if (data != null) {
                // Only the first selected photo is used. Its path is turned into a
                // content-compatible Uri before it goes to the page.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String imgUrl = photos.get(0);
                File file = new File(imgUrl);
                Uri uri = FileUtil.getUriCompatN(mContext, file);
                callH5Hander(uri);
            } else {
                callH5Hander(null);
            }
        }
    }

    /**
     * Answers whichever upload callback is pending, then clears it, so later calls are no-ops
     * until a new chooser opens. A null Uri becomes an empty array for the array-based callback.
     */
    private void callH5Hander(Uri uri) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            if (!(uri == null)) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Handles fullscreen video and file choosing for the page. Video state lives in the activity's
     * nVideoView, so at most one custom view is shown at a time.
     */
    class MyWebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        private IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // A second custom view is refused at once by calling its own hidden callback, and the
            // one already on screen is left in place.
            if (nVideoView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            nVideoView = view;
            nVideoView.setVisibility(View.VISIBLE);
            this.customViewCallback = customViewCallback;
            // 横屏
            web_ll.addView(nVideoView);
            web_ll.setVisibility(View.VISIBLE);
            web_ll.bringToFront();
            // Switches to landscape and fullscreen while the video is shown. onHideCustomView
            // reverses both.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            //设置全屏的相关属性
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public void onHideCustomView() {
            // When no custom view is shown, nothing needs tearing down.
            if (nVideoView == null) {
                return;
            }
            // An exception from the player callback is ignored, so the view removal and the
            // orientation and window reset below still run.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            // Hide the custom view.
            nVideoView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            web_ll.removeView(nVideoView);
            nVideoView = null;
            web_ll.setVisibility(View.GONE);
            // Show the content view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            //取消全屏设置
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps the other window flags.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        // For Android > 5.0
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the chooser was handled, so the callback must be
            // answered later, even with an empty array.
            onenFileChooseImpleForAndroid(uploadMsg);
            return true;
        }
    }

    @Override
    public void onDestroy() {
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
        super.onDestroy();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_webview;
    }

    /**
     * Builds the action list from the "actions" array, reading each item's "lable" and
     * "callbackParams". The list appears in a dialog pinned to the top right. Tapping an item
     * sends its callbackParams wrapped in single quotes when "useCallback" is true, and always
     * closes the dialog. For example, {"a":1} becomes AppModelCallback('{"a":1}').
     */
    private void showActionsDialog(JSONObject obj) {
        if (obj == null)
            return;
        final boolean useback = obj.optBoolean("useCallback");
        JSONArray jsonArray = obj.optJSONArray("actions");
        List<FaceActions> actionsList = new ArrayList<>();
        JSONObject actionJson;
        FaceActions faceActions;
        for (int i = 0; i < jsonArray.length(); i++) {
            actionJson = jsonArray.optJSONObject(i);
            faceActions = new FaceActions();
            faceActions.setLable(actionJson.optString("lable"));
            faceActions.setCallbackParams(actionJson.optString("callbackParams"));
            actionsList.add(faceActions);
        }
        final Dialog moreDialog = new Dialog(this, R.style.Adddialog);
        moreDialog.setContentView(R.layout.face_more);
        RecyclerView recyclerView = (RecyclerView) moreDialog.findViewById(R.id.rv_face_actions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        final JsAactionAdapter jsAactionAdapter = new JsAactionAdapter();
        jsAactionAdapter.setNewData(actionsList);
        jsAactionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the action name view are handled; other child views in the row
                // are ignored.
                switch (view.getId()) {
                    case R.id.tv_action_name:
                        if (useback) {
                            String callbackParams = jsAactionAdapter.getItem(position).getCallbackParams();
                            runAppModelJavaScript("'" + callbackParams + "'");
                        }
                        moreDialog.dismiss();
                        break;
                }
            }
        });
        recyclerView.setAdapter(jsAactionAdapter);
        Window window = moreDialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        moreDialog.show();
    }

}
