/*
 * Launch screen that decides where the app goes at start. A first run opens the guide. Otherwise a
 * logged-in user has IM storage initialised for the stored user id, and either callback leads to a
 * domain check and then to the main page or a registration step. A logged-out user goes to login,
 * or straight to home in merchant mode. On the paths through shareFinishEvent, share parameters
 * from a view-intent link are read and posted as an event after a delay, and then this screen
 * closes.
 */
package com.bellator.psc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qalsdk.service.QalService;
import com.bellator.psc.DomainHelp;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.UrlRConfig;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.imsdk.event.MessageEvent;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.util.PushUtil;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscARegisterActivity;
import com.bellator.psc.main.activity.PscGuideAppActivity;
import com.bellator.psc.main.bean.helpactivity.PscShareHelpParam;
import com.bellator.psc.main.bean.talent.PscPartnerShareParam;
import com.bellator.psc.main.common.Event.PscShareEvent;
import com.bellator.psc.main.common.Event.PscShareFrom;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscAppStart extends FragmentActivity implements TIMCallBack {

    private Context mContext;
    /**
     * Set only by shareUrlOpen for a help-share link, and checked before partnerShareParam.
     */
    private PscShareHelpParam pscShareParam;//参数
    private PscPartnerShareParam partnerShareParam;//合伙人


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the window is full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        //判断当前Activity是不是所在任务栈的根
        if (!isTaskRoot()) {

            Intent intent = getIntent();
            if (intent != null) {

                String action = intent.getAction();

                // An instance that is not its task's root but was started by a launcher MAIN
                // intent finishes at once, leaving the task's existing screens in front.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {

                    finish();
                    return;

                }
            }
        }
        setContentView(R.layout.app_start);
        mContext = this;

        // The flag defaults to true, so only the first run opens the guide; it is cleared below
        // after either branch, and the guide branch finishes without routing.
        if (PreferenceUtils.getPrefBoolean(this, "is_first_open", true)) {
            startActivity(new Intent(this, PscGuideAppActivity.class));
            finish();
        } else {
            redirectTo();
        }
        PreferenceUtils.setPrefBoolean(this, "is_first_open", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //根据用户信息跳转到商家主页面/供应商主页面/登陆页面
    private void redirectTo() {

        if (BooleanConfig.isUserLogin(this)) {
            initOfflineLogin();
        } else
            navToLogin();//登陆页面
    }

    private void initOfflineLogin() {

        // This activity is the callback: onSuccess and onError both continue to navToHome, so a
        // failed storage init still goes on to the domain check.
        TIMManagerExt.getInstance().initStorage(BooleanConfig.getUserId(mContext), this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    //登陆页面
    private void navToLogin() {
        // Merchant client mode skips login here, opening home and handling share links; every
        // other mode logs the user out, opens login and finishes.
        if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_MERCHANT) {
            PscLoginUtils.toMainHome(this);
            shareFinishEvent();
        } else {
            LoginOutEvent.getInstance().loginOutEvent(mContext);
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
        }
    }

    private void navToHome() {
        // On failure the error is shown first. With no stored private domain the session counts as
        // expired and the user is logged out. Otherwise URL and URL_SSL both switch to that
        // domain, and the home page opens just as on success.
        DomainHelp.checkAppDomain(this, BooleanConfig.getUserId(this), new DomainHelp.DomainCallBack() {
            @Override
            public void domainSuccess() {
                toHomePage();
            }

            @Override
            public void domainFailture(String errorMsg) {
                ToastUtil.showToast(PscAppStart.this.mContext, errorMsg);
                if (TextUtils.isEmpty(BooleanConfig.getPrivateDomain(PscAppStart.this))) {
                    ToastUtil.showToast(PscAppStart.this, "登录已过期,请重新登录");
                    LoginOutEvent.getInstance().loginOutEvent(PscAppStart.this);
                    Intent intent = new Intent(QalService.context, NewLoginActivity.class);
                    PscAppStart.this.startActivity(intent);
                    PscAppStart.this.finish();
                } else {
                    UrlConfig.URL = BooleanConfig.getPrivateDomain(PscAppStart.this);
                    UrlConfig.URL_SSL = BooleanConfig.getPrivateDomain(PscAppStart.this);
                    UrlRConfig.resetUrlConfig();
                    toHomePage();
                }
            }
        });
    }

    private void toHomePage() {
        // Example: role type "normal" with no logged-in user finishes this screen and opens mode
        // choice in boss mode, or the register screen in other modes; any other role, or a
        // logged-in user, opens the main page at position 0 and then handles share links.
        String roleTypeStr = PreferenceUtils.getPrefString(mContext, "user_role_type", "normal");
        if (!TextUtils.isEmpty(roleTypeStr) && roleTypeStr.equals("normal") && !BooleanConfig.isUserLogin(this)) {
            finish();
            if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS) {
                startActivity(new Intent(mContext, ModelCHooseActivity.class));
            } else {
                PscARegisterActivity.toActivity((Activity) mContext);
            }
        } else {
            Intent mainInten = new Intent(this, MainPageActivity.class);
            mainInten.putExtra("extra_position", 0);
            startActivity(mainInten);
            shareFinishEvent();
        }

    }


    @Override
    public void onError(int i, String s) {
        // The IM error code and message are not used; routing continues exactly as on success.
        navToHome();
    }

    @Override
    public void onSuccess() {
        // mContext is this activity; if it has finished before the callback arrives, nothing more
        // happens.
        if (CommonUtils.isActivityFinished((Activity) mContext)) return;

        PushUtil instance = PushUtil.getInstance();

        MessageEvent instance2 = MessageEvent.getInstance();
        FriendshipInfo instance1 = FriendshipInfo.getInstance();
        GroupInfo groupInfo = GroupInfo.getInstance();
        navToHome();

    }

    /**
     * Receives the user JSON on the UI thread; only a response whose result flag is true stores
     * the IM user sig, the hxe id and the whole JSON.
     */
    @OnEvent(name = "appstart_userinfo_event", onBefore = false, ui = true)
    public void getUserInfo(String userjson) {
        if (!StringUtils.isEmpty(userjson)) {
            LoginResponse loginResponse = FastJsonUtil.model(userjson, LoginResponse.class);
            LoginResponse.DataBean data = loginResponse.getData();
            if (loginResponse.isResult()) {
                LoginResponse.DataBean.HxeBean hxe = data.getHxe();

                PreferenceUtils.setPrefString(mContext, "im_user_sig", data.getUsersig());
                PreferenceUtils.setPrefString(mContext, "live_hxe_id", hxe.getId());
                LoginEvent.getInstance().saveUserInfo(userjson, mContext);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The back key takes the same route as a logged-out start.
        navToLogin();
    }

    private void shareUrlOpen() {
        Intent intent = getIntent();
        // Only view intents are read; the from query value selects which parameter object is
        // built, and a value matching neither case builds none.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String fromShare = uri.getQueryParameter("from");
                if (!TextUtils.isEmpty(fromShare)) {
                    switch (PscShareFrom.nameOf(fromShare)) {
                        case SHARE_HELP:
                            // A help share carries code, head_url and name, while a partner share
                            // carries id, link_code and type.
                            String code = uri.getQueryParameter("code");
                            String picurl = uri.getQueryParameter("head_url");
                            String name = uri.getQueryParameter("name");
                            pscShareParam = new PscShareHelpParam();
                            pscShareParam.setFrom(fromShare);
                            pscShareParam.setCode(code);
                            pscShareParam.setHead_url(picurl);
                            pscShareParam.setName(name);
                            break;
                        case SHARE_PARTNER:

                            partnerShareParam = new PscPartnerShareParam();
                            partnerShareParam.setFrom(fromShare);
                            partnerShareParam.setId(TypeConverter.stringToInt(uri.getQueryParameter("id")));
                            partnerShareParam.setLink_code(uri.getQueryParameter("link_code"));
                            partnerShareParam.setType(uri.getQueryParameter("type"));

                            break;
                    }
                }


            }
        }
    }

    private void shareFinishEvent() {
        // Parses the link first. A help share takes priority over a partner share; each waits 1500
        // ms, posts event_to_share with the kind recovered from its from value, and then finishes
        // this screen. With neither present, the screen finishes at once.
        shareUrlOpen();
        if (pscShareParam != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    PscEventBus.postEvent("event_to_share", new PscShareEvent(PscShareFrom.nameOf(pscShareParam.getFrom()), pscShareParam));
                    PscAppStart.this.finish();
                }
            }, 1500);
        } else if (partnerShareParam != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    PscEventBus.postEvent("event_to_share", new PscShareEvent(PscShareFrom.nameOf(partnerShareParam.getFrom()), partnerShareParam));//合伙人
                    PscAppStart.this.finish();
                }
            }, 1500);
        } else {
            finish();
        }


    }
}
