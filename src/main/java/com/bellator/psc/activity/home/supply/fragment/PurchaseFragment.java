/*
 * Drives the supply and purchase tab, which shows one of three things depending on the user's
 * binding and role: a menu list, a pager of goods categories, or a server page in an embedded web
 * view. refreshData resets the title bar and starts a role lookup. It then requests the goods
 * categories through initSCMData, unless the user is unbound or a chain master. Results come back
 * through the @OnEvent handlers. supplierInfoRep hands the role data to refreshView, which picks
 * the list or the web page. showGoodsList fills the category tabs and caches the response in the
 * local database per master id. Per-category goods results go to the matching child
 * SMCGoodsFragment by pager position. The web page can drive the title's back button through
 * setBackInfo, and a pending nextUrl set by create_merchant is opened once by refreshView.
 */
package com.bellator.psc.activity.home.supply.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateMainActivity;
import com.bellator.psc.activity.home.supply.SupplyRegisteAcitivity;
import com.bellator.psc.activity.home.supply.adapter.SCMFragmentAdapter;
import com.bellator.psc.activity.home.supply.adapter.SupplyAdapter;
import com.bellator.psc.activity.home.supply.data.SMCGoodsBean;
import com.bellator.psc.activity.home.supply.data.SMCGoodsCate;
import com.bellator.psc.activity.home.supply.data.SupplyBeanRep;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ormlite.bean.SCMCategoryBean;
import com.bellator.psc.util.ormlite.bean.SCMGoodsBean;
import com.bellator.psc.view.CustomStickyHeaderListView;
import com.bellator.psc.view.SwipeRefreshPagerLayout;
import com.bellator.psc.view.X5WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.util.NetworkUtils;
import net.duohuo.dhroid.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PurchaseFragment";
    private X5WebView webView;
    private TemplateTitle mTemplateTitle;
    private LinearLayout main_content;
    private CustomStickyHeaderListView supply_list;
    /**
     * Backing list for supplyAdapter. refreshView clears and refills this same instance, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private ArrayList<SupplyBeanRep.DataBean.MenuBean> beanList = new ArrayList<>();
    private LinearLayout mBindLayout;
    private SupplyAdapter supplyAdapter;
    private LinearLayout emptyView;
    private TextView tv_text_refresh;
    private ProgressBar progressBar;
    private TextView title_name;

    private SwipeRefreshPagerLayout swipeLayout;
    /**
     * Set from the personal_create_merchant event and read by refreshView on the next bound role
     * response. It is opened once and then set to null; an empty value means nothing is pending.
     */
    private String nextUrl;
    private LinearLayout mKnowContainerLayout;
    /**
     * These three fields come from the webview_js_back_result event. The title back listener reads
     * them at tap time, so a later event changes the behaviour of a listener that is already
     * installed.
     */
    private String callbackParams;
    private String backUrl;
    private boolean useCallback;

    /**
     * @商家供货
     */
    private LinearLayout mSupplyGoodsCateLayout;
    private LinearLayout mSupplyGoodsCateLayoutInfo;

    private TabLayout mGoodsCategoryTabs;
    private ViewPager mGoodsCategoryVp;
    /**
     * Stays null until initMerchantGoodsView runs while the user is bound; showGoodsList and
     * getFragmentPosition rely on it through the pager.
     */
    private SCMFragmentAdapter scmFragmentAdapter;
    private TextView mTvMercahntSupplyContainerTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root element are not applied,
        // and the view is not attached here; the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_purchase,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to come first: the web view callbacks, initMerchantGoodsView and
        // refreshData all use the views it looks up.
        initView(view);
        initWebView(view);
        // Must run before initMainData. refreshData can reach showGoodsList, which uses
        // scmFragmentAdapter, and that adapter exists only once the user is bound.
        initMerchantGoodsView();
        initMainData();
    }

    private void initWebView(View view) {
        webView = (X5WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // tel: links go to whatever app handles ACTION_VIEW for the number. http and https
                // links load in this same view. Every other scheme also returns true, so it is
                // consumed without any navigation.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }


            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load shows the tappable placeholder. The ll_place case in onClick then
                // reloads this web view while main_content is visible.
                emptyView.setVisibility(View.VISIBLE);
                tv_text_refresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                emptyView.setVisibility(View.VISIBLE);
                tv_text_refresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are unblocked once a page finishes, so any earlier block on this
                // view's settings is lifted for later pages too.
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                if (newProgress == 100) {    //如果加载完成,进度条消失
                    progressBar.setVisibility(View.GONE);
                } else {                       //否则显示进度条
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);         //设置进度值
                }
            }
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private void initMainData() {
        // The adapter is created once, here. Later updates only change beanList and call
        // notifyDataSetChanged.
        supplyAdapter = new SupplyAdapter(getActivity(), beanList);
        supply_list.setDividerHeight(0);
        supply_list.setAdapter(supplyAdapter);
        refreshData();
    }

    private void initView(View view) {
        mTemplateTitle = (TemplateTitle) view.findViewById(R.id.templateTitle);
        main_content = (LinearLayout) view.findViewById(R.id.main_content);
        mBindLayout = (LinearLayout) view.findViewById(R.id.ll_bind_layout);
        mKnowContainerLayout = (LinearLayout) view.findViewById(R.id.ll_know_container);
        supply_list = (CustomStickyHeaderListView) view.findViewById(R.id.supply_list);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_place);
        tv_text_refresh = (TextView) view.findViewById(R.id.tv_text_refresh);

        mSupplyGoodsCateLayout = view.findViewById(R.id.ll_merchant_supply_container);
        mSupplyGoodsCateLayoutInfo = view.findViewById(R.id.ll_merchant_supply_container_info);
        mTvMercahntSupplyContainerTip = view.findViewById(R.id.tv_merchant_supply_container_tip);
        title_name = view.findViewById(R.id.title_name);

        mGoodsCategoryTabs = view.findViewById(R.id.merchant_supply_goods_category_tabs);
        mGoodsCategoryVp = view.findViewById(R.id.vp_merchant_supply_category_content);
        //点击了解更多
        view.findViewById(R.id.btn_know).setOnClickListener(this);
        //点击重新加载
        emptyView.setOnClickListener(this);
        swipeLayout = (SwipeRefreshPagerLayout)  (view.findViewById(R.id.swipe_container));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                //商家供货数据
                SCMGoodsBean.deleteAllSCMGoodsBean(mContext, OrderApplication.getContext().getMasterId());
                SCMCategoryBean.deleteSCMCategoryBean(mContext, OrderApplication.getContext().getMasterId());
                // The spinner is stopped right away; it does not stay visible while the new
                // requests run.
                swipeLayout.setRefreshing(false);
                refreshData();
            }
        });
        swipeLayout.setColorSchemeResources(R.color.lite_blue);
    }


    /**
     * 刷新全部数据
     */
    private void refreshData() {
        /**
         * @所有用户均httpget
         */
        CommonTask.getSupplyRoleInfo(mContext);
        // Every refresh first resets the title bar (back hidden, extra text cleared), so the
        // branches below only need to add what applies to the current role.
        mTemplateTitle.setCanBack(false);
        mTemplateTitle.setMoreTextContext("");
        if (BooleanConfig.isBind(mContext)) {
            mKnowContainerLayout.setVisibility(View.GONE);
            mSupplyGoodsCateLayout.setVisibility(View.VISIBLE);
            mSupplyGoodsCateLayoutInfo.setVisibility(View.VISIBLE);
            mTvMercahntSupplyContainerTip.setVisibility(View.GONE);
            // Chain masters get the goods area but no title text and no category request here.
            if (BooleanConfig.isChainMaster(mContext)) {
                title_name.setVisibility(View.GONE);
            } else {
                title_name.setText("为您推荐");
                // Covers a user who became bound after the view was created, when
                // initMerchantGoodsView had skipped creating the adapter.
                if (scmFragmentAdapter == null) {
                    initMerchantGoodsView();
                }
                initSCMData();
            }
        } else {
            /**
             * 没加入供应商 && 不是供应商 && 不是合伙人
             */
            if (!BooleanConfig.isSupplier(mContext) && !BooleanConfig.isPartner(mContext)) {
                // The fragment becomes the click listener for the title's extra text. onClick
                // switches on view ids, and its txt_more case opens SupplyRegisteAcitivity.
                mTemplateTitle.setMoreTextContext("我是供应商");
                mTemplateTitle.setMoreTextAction(this);
            }
        }

        // Back text selection, with the role type defaulting to normal: scm gives the supply-chain
        // label with the role name. Any other type for a chain master gives the same. normal gives
        // the plain order label. Any other type gives the order label with the role name. A
        // missing role name falls back to the default string in each call.
        String userRoleType = PreferenceUtils.getPrefString(mContext,"user_role_type", "normal");

        if(userRoleType.equals("scm")){
            String userRoleName = PreferenceUtils.getPrefString(mContext,"user_role_name", "个人用户");
            mTemplateTitle.setBackText("供应链(" + userRoleName + ")");
        }else{
            if(BooleanConfig.isChainMaster(mContext)){
                String userRoleName = PreferenceUtils.getPrefString(mContext, "user_role_name", "个人用户");
                mTemplateTitle.setBackText("供应链(" + userRoleName + ")");
            }else{
                if(userRoleType.equals("normal")){
                    mTemplateTitle.setBackText("订货");
                }else{
                    String userRoleName = PreferenceUtils.getPrefString(mContext,"user_role_name", "个人用户");
                    mTemplateTitle.setBackText("订货(" + userRoleName + ")");
                }
            }
        }
    }


    /**
     * Created at view creation when already bound, or on the first bound refresh.
     */
    private void initMerchantGoodsView(){
        // When the user is unbound, nothing is created and scmFragmentAdapter keeps its previous
        // value, null on first run.
        if (BooleanConfig.isBind(mContext)) {
             scmFragmentAdapter = new SCMFragmentAdapter(getChildFragmentManager());
            mGoodsCategoryVp.setAdapter(scmFragmentAdapter);
            // Links the tabs to the pager, so the tabs are built from the adapter's pages and
            // rebuilt when the adapter reports a change.
            mGoodsCategoryTabs.setupWithViewPager(mGoodsCategoryVp);
        }
    }


    private void initSCMData() {
        // Cached category responses are stored per master id; when more than one row exists, the
        // last row in the list is used.
        List<SCMCategoryBean> scmCategoryBean = SCMCategoryBean.getSCMCategoryBeanList(mContext, OrderApplication.getContext().getMasterId());
        if (scmCategoryBean != null && scmCategoryBean.size() > 0) {
            String json = scmCategoryBean.get(scmCategoryBean.size() - 1).getJson();
            // The cached JSON is parsed back into the same response type the network call uses and
            // shown at once through the event handler method.
            showGoodsList((Response<SMCGoodsCate>) FastJsonUtil.model(json,
                    Response.getType(SMCGoodsCate.class)));
            // After 2000 ms the categories are fetched from the server anyway. The response
            // reaches showGoodsList again, which rebuilds the tabs and saves a new cache row. The
            // Handler is bound to the calling thread's looper, here the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postEvent(false,
                            Param.newTokenInstance()
                                    .addUrlParam("token", BooleanConfig.getLoginToken(mContext))
                                    .setUrl(UrlConfig.REST_SCMMERCHANTPRODUCT_ONLINEPURCHASEINIT)
                                    .setEventName("event_rest_scmmerchantproduct_onlinepurchaseinit")
                                    .setConvertType(Response.getType(SMCGoodsCate.class)));
                }
            }, 2000);

        } else {
            // Without a cache, the request goes out immediately, and the tab area stays empty
            // until the response arrives.
            postEvent(Param.newTokenInstance()
                    .addUrlParam("token", BooleanConfig.getLoginToken(mContext))
                    .setUrl(UrlConfig.REST_SCMMERCHANTPRODUCT_ONLINEPURCHASEINIT)
                    .setEventName("event_rest_scmmerchantproduct_onlinepurchaseinit")
                    .setConvertType(Response.getType(SMCGoodsCate.class)));
        }
    }

    @OnEvent(name = "event_rest_scmmerchantproduct_onlinepurchaseinit", onBefore = false, ui = true)
    public void showGoodsList(Response<SMCGoodsCate> response) {
        // Works only with data present and a live activity; any other response is reported by a
        // toast with the server message.
        if (Response.isNotDataNull(response) && !CommonUtils.isActivityFinished(getActivity())) {
            final ArrayList<SMCGoodsCate.CategoryBean> categoryBeanList = (ArrayList<SMCGoodsCate.CategoryBean>) response.getData().getCategory();
            if (categoryBeanList.size() > 0) {
                scmFragmentAdapter.setmGoodsCateList(categoryBeanList);
                scmFragmentAdapter.notifyDataSetChanged();
                // setupWithViewPager rebuilds the tabs when the adapter changes, so tab i is
                // matched with category i by index.
                for (int i = 0; i < mGoodsCategoryTabs.getTabCount(); i++) {
                   mGoodsCategoryTabs.getTabAt(i).setCustomView(getTabView(i, categoryBeanList.get(i)));
                }
                // 设置tabLayout中的Tab之间的间距
                try {
                    // Reads the TabLayout's private tab strip by reflection. If the field is
                    // absent or inaccessible, the exception is printed and the tabs keep their
                    // default spacing.
                    Field field = mGoodsCategoryTabs.getClass().getDeclaredField("mTabStrip");
                    field.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) field.get(mGoodsCategoryTabs);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        tabView.setPadding(0, 0, 0, 0);

                        // A width of 0 with weight 1 shares the strip equally after margins.
                        // Example: a 360dp strip with 3 tabs loses 3 × 10dp to the 5dp start and
                        // end margins, leaving 110dp per tab.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        layoutParams.setMarginStart(StringUtils.dp2px(mContext, 5));
                        layoutParams.setMarginEnd(StringUtils.dp2px(mContext, 5));

                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The whole response is serialized with Gson under the current master id; this is
                // the JSON initSCMData reads back on the next refresh.
                SCMCategoryBean.saveSCMCategoryBeanToDb(mContext, new Gson().toJson(response), OrderApplication.getContext().getMasterId());
                // Only the page now shown is told to load its goods. The position goes as a string
                // because getFragmentPosition parses it back with Integer.valueOf.
                notifySMCGoodsFragment(mGoodsCategoryVp.getCurrentItem() + "");
            } else {
                // An empty category list clears both caches, hides the tab area, shows the tip
                // text and empties the adapter's list, so no stale tabs remain.
                SCMGoodsBean.deleteAllSCMGoodsBean(mContext, OrderApplication.getContext().getMasterId());
                SCMCategoryBean.deleteSCMCategoryBean(mContext, OrderApplication.getContext().getMasterId());
                mSupplyGoodsCateLayoutInfo.setVisibility(View.GONE);
                mTvMercahntSupplyContainerTip.setVisibility(View.VISIBLE);

                if (scmFragmentAdapter.getmGoodsCateList() != null){
                    scmFragmentAdapter.getmGoodsCateList().clear();
                    scmFragmentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    public View getTabView(int position, SMCGoodsCate.CategoryBean categoryBean) {
        // Each tab gets its own inflated view holding only the category name; the position
        // argument is not used.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView textView = v.findViewById(R.id.text_tab);
        textView.setText(categoryBean.getName());
        return v;
    }

    private void clearWebView() {
        mTemplateTitle.setCanBack(false);
        // The view is removed from its parent before it is destroyed; this needs the view to still
        // have a parent. Loading about:blank and clearing both clients stops callbacks into this
        // fragment. Nulling the field makes a second call do nothing and makes the null checks
        // elsewhere skip the view.
        if (webView != null) {
            webView.clearHistory();
            ViewGroup vg = (ViewGroup) (webView.getParent());
            vg.removeView(webView);

            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }


    private void runAppModelJavaScript(String s) {
        if (webView != null) {
            // evaluateJavascript is not available at API 18 and below, so a javascript: URL is
            // loaded there. s is pasted verbatim as the argument expression: s = {"a":1} runs
            // AppModelCallback({"a":1}). The script's return value is ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:AppModelCallback(" + s + ")");
            } else {
                webView.evaluateJavascript("javascript:AppModelCallback(" + s + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_know:
                // With no IM profile loaded, the tap does nothing.
                if (IMUserInfo.getInstance().getTimUserProfile() == null) {
                    break;
                }
                String nickName = IMUserInfo.getInstance().getTimUserProfile().getNickName();
                // URL_SAFE uses '-' and '_' instead of '+' and '/' so the value can sit in the
                // query string. getBytes uses the platform default charset. The nickname and face
                // URL must both be non-null.
                String nickNameEncoded = Base64.encodeToString(nickName.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\n", "").replaceAll("\r", "");
                String faceUrl = IMUserInfo.getInstance().getTimUserProfile().getFaceUrl();
                String faceUrlEncoded = Base64.encodeToString(faceUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\n", "").replaceAll("\r", "");
                // The partner page gets the login token plus the two encoded values as query
                // parameters and opens in ApplyWebViewActivity with its own title.
                String url = UrlConfig.URL_SSL + "HWBAppPartner/index?token=" + BooleanConfig.getLoginToken(mContext) + "&name=" + nickNameEncoded + "&head_img_url=" + faceUrlEncoded;
                startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url",  url)
                        .putExtra("extra_title_name","我是合伙人"));
                break;
            case R.id.ll_place:
                // When offline, the placeholder stays visible and only a toast is shown.
                if(!NetworkUtils.isNetworkAvailable()){
                    ToastUtil.showToast(mContext,"网络异常");
                    return;
                }
                emptyView.setVisibility(View.GONE);
                // main_content visible means the web page is the current content, so only it is
                // reloaded; otherwise the whole role lookup starts again.
                if(main_content.getVisibility()==View.VISIBLE){
                    webView.reload();
                }else{
                    refreshData();
                }
                break;
            case R.id.txt_more:
                startActivity(new Intent(mContext, SupplyRegisteAcitivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the framework's own destroy runs.
        clearWebView();
        super.onDestroy();
    }

    @OnEvent(name = "merchant_supplier_role_info", onBefore = false, ui = true)
    public void supplierInfoRep(String json) {
        // The web area is hidden first; refreshView shows it again only when it chooses the web
        // page.
        main_content.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(json)) {
            MsgBaseResult msgBaseResult = FastJsonUtil.model(json, MsgBaseResult.class);
            // The JSON is parsed twice: first only for the result flag and message, then fully as
            // SupplyBeanRep when the flag is set.
            if (msgBaseResult.isResult()) {
                SupplyBeanRep rep = FastJsonUtil.model(json, SupplyBeanRep.class);
                refreshView(rep.getData());
            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
                ViewUtil.setVisible(emptyView);
                ViewUtil.setVisible(tv_text_refresh);
            }
        } else {
            ViewUtil.setVisible(emptyView);
            ViewUtil.setVisible(tv_text_refresh);
        }
    }

    @OnEvent(name = "webview_js_back_result", onBefore = false, ui = true)
    public void setBackInfo(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The opt getters return false or an empty string for missing keys, so a missing key
            // means no back button, no callback and no back URL.
            boolean showBack = jsonObject.optBoolean("showBack");
            backUrl = jsonObject.optString("backUrl");
            useCallback = jsonObject.optBoolean("useCallback");
            callbackParams = jsonObject.optString("callbackParams");
            if(main_content.getVisibility() == View.VISIBLE){
                // The back button is shown only when the page asks for it and the web view still
                // exists.
                mTemplateTitle.setCanBack(showBack && webView != null);
                mTemplateTitle.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tap order: run the page's callback script when enabled and given.
                        // Otherwise load backUrl with the token appended after "?". Otherwise step
                        // back in history, if there is any.
                        if(useCallback && !StringUtils.isEmpty(callbackParams)){
                            runAppModelJavaScript(callbackParams);
                        }else{
                            if (!StringUtils.isEmpty(backUrl)) {
                                String requestUrl = UrlConfig.URL_SSL + backUrl + "?token=" + BooleanConfig.getLoginToken(mContext);
                                webView.loadUrl(requestUrl);
                            } else {
                                if (webView != null && webView.canGoBack()) {
                                    webView.goBack();
                                }
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshView(SupplyBeanRep.DataBean data) {
        if (BooleanConfig.isBind(mContext)) {
            // Bound users always get the menu list. The menu list from the response replaces
            // beanList in place.
            isShowListView(true);
            List<SupplyBeanRep.DataBean.MenuBean> menu = data.getMenu();
            beanList.clear();
            beanList.addAll(menu);
            supplyAdapter.notifyDataSetChanged();
            if(!StringUtils.isEmpty(nextUrl)){
                String haveOrderUrl = "";
                // The token joins with & or ? depending on the URL. Example: "order/list?id=3"
                // becomes URL_SSL + "order/list?id=3&token=T", while "order/list" becomes URL_SSL
                // + "order/list?token=T".
                if(nextUrl.contains("?")){
                    haveOrderUrl = UrlConfig.URL_SSL +  nextUrl + "&token=" + BooleanConfig.getLoginToken(mContext);
                }else{
                    haveOrderUrl = UrlConfig.URL_SSL +  nextUrl + "?token=" + BooleanConfig.getLoginToken(mContext);
                }
                mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url", haveOrderUrl));
                // Cleared so the same page is not opened again on a later refresh.
                nextUrl = null;
            }
        } else {
            /**
             * 没加入供应商 && 不是供应商 && 不是合伙人
             */
            SupplyBeanRep.DataBean.IsPartnerBean isPartnerBean = data.getIsPartner();
            SupplyBeanRep.DataBean.IsSupplierBean isSupplierBean = data.getIsSupplier();
            // A supplier or partner sees the menu list. Anyone else sees the haveOrder page in the
            // web view when its URL is non-empty. With an empty URL, the layouts are left as they
            // were.
            if(isSupplierBean.isStatus() || isPartnerBean.isStatus()){
                isShowListView(true);
                List<SupplyBeanRep.DataBean.MenuBean> menu = data.getMenu();
                beanList.clear();
                beanList.addAll(menu);
                supplyAdapter.notifyDataSetChanged();
            }else{
                SupplyBeanRep.DataBean.HaveOrderBean haveOrder = data.getHaveOrder();
                String url = haveOrder.getUrl();
                if (!StringUtils.isEmpty(url)) {
                    isShowListView(false);
                    url = UrlConfig.URL_SSL + url + "?token=" + BooleanConfig.getLoginToken(mContext);
                    webView.loadUrl(url);
                    webView.reload();
                }
            }
        }
        // The placeholder is hidden once data is handled, and only while the fragment still has a
        // view.
        ViewUtil.setGone(getView() != null ? emptyView : null);
    }

    /**
     * true shows the menu list layout and hides the web area; false does the reverse. The two
     * never show together.
     */
    private void isShowListView(boolean isShowListView) {
        if (isShowListView) {
            main_content.setVisibility(View.GONE);
            mBindLayout.setVisibility(View.VISIBLE);
        } else {
            main_content.setVisibility(View.VISIBLE);
            mBindLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Request code used for the merchant-creation screen and checked in onActivityResult.
     */
    private final int PERSONAL_CREATE_MERCHANT_CODE = 1001;

    @OnEvent(name = "personal_create_merchant", onBefore = false, ui = true)
    public void create_merchant(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing url key gives an empty string, which refreshView treats as nothing
            // pending.
            nextUrl = jsonObject.optString("url");
            Intent it = new Intent(mContext, MerchantCreateMainActivity.class).putExtra("extra_type","normal").putExtra("extra_is_all", true);
            // Started from the fragment, so the result comes to this fragment's onActivityResult.
            startActivityForResult(it, PERSONAL_CREATE_MERCHANT_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MerchantCreateMainActivity answers RESULT_OK only when left by back; a finished creation
        // returns no result. So RESULT_OK clears nextUrl, and refreshView will not open it.
        if(requestCode == PERSONAL_CREATE_MERCHANT_CODE && resultCode == Activity.RESULT_OK){
            nextUrl = null;
        }
    }

    @OnEvent(name = "merchant_refresh_info", onBefore = false, ui = true)
    public void hasBind(){
        // A binding change re-runs the full refresh, which also creates the category adapter when
        // the user is now bound.
        refreshData();
    }

    @OnEvent(name = "event_rest_scmmerchantproduct_getproductlist", onBefore = false, ui = true)
    public void showGoodsList(ResponsePaging<List<SMCGoodsBean>> paging, String position){
        final SMCGoodsFragment fragment = getFragmentPosition(position);
        if(fragment != null) {
            if (fragment.isVisible()) {
                fragment.showGoodsList(paging);
            }
        }
    }

    private SMCGoodsFragment getFragmentPosition(String position) {
        // Asks the pager's adapter for the fragment at that index. The cast expects every page to
        // be an SMCGoodsFragment, and a non-numeric position throws NumberFormatException.
        return (SMCGoodsFragment) mGoodsCategoryVp.getAdapter().instantiateItem(mGoodsCategoryVp, Integer.valueOf(position));
    }

    private void notifySMCGoodsFragment(String position) {
        final SMCGoodsFragment fragment = getFragmentPosition(position);
        if(fragment != null) {
            if (fragment.isVisible()) {
                fragment.loadData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again after being hidden, the role lookup and the
        // category request run again.
        if (!hidden) {
            refreshData();
        }
    }
}
