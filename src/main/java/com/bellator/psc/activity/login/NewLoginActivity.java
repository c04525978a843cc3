/*
 * Logs a user in with a phone number and an SMS code. Each button first validates input with
 * LoginEvent.checkLoginInfo, then runs DomainHelp.checkAppDomain, and only proceeds if that
 * succeeds. The SMS and voice-code requests report back through named events (sendSms,
 * onReponseVoiceCode). A successful SMS send starts a 60-second countdown, and when it expires the
 * voice-code option appears. doLogin posts the credentials on a background thread, and loginTask
 * runs on the main thread to store the token, user info and preferences. toRoleHomeActivity then
 * picks the next screen from the stored role and the client mode. Separate paths handle
 * third-party login, the agreement page and a warning dialog shown after a forced logout.
 */
package com.bellator.psc.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.bellator.psc.DomainHelp;
import com.bellator.psc.R;
import com.bellator.psc.activity.ModelCHooseActivity;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.globle.GlobalData;
import com.bellator.psc.data.login.LoginRequest;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.main.activity.PscARegisterActivity;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.MiscUtils;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.WeiXinUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtil;
import com.bellator.psc.view.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 登录
 */
public class NewLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The injected view fields are used from initView onward and are assumed non-null there.
     */
    @InjectView(id = R.id.userName)
    EditText userName;

    @InjectView(id = R.id.vcode)
    EditText vcode;

    @InjectView(id = R.id.gcode)
    Button getCode;

    @InjectView(id = R.id.login)
    Button login;

    @InjectView(id = R.id.tv_agreement)
    TextView mTvAgreement;

    @InjectView(id = R.id.iv_login_wx)
    ImageView mIvLoginWx;

    @InjectView(id = R.id.ll_voice_code)
    LinearLayout mVoiceCodeLL;
    /**
     * Runs 60000 ms in 1000 ms ticks. The label shows whole seconds left, so for example 45300 ms
     * displays 45. The button stays unclickable until onFinish restores it and reveals the
     * voice-code row.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int m = (int) (millisUntilFinished / 1000);
            getCode.setText("重新发送(" + m + "s)");
            getCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            mVoiceCodeLL.setVisibility(View.VISIBLE);
            getCode.setClickable(true);
            getCode.setText("获取验证码");
        }
    };
    /**
     * Counts "event_checknet_finished" events. Only the first one navigates, and nothing in this
     * class resets the count.
     */
    private int checkCount;
    /**
     * Created on the first third-party login tap and reused after that.
     */
    WeiXinUtil mWeiXinUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityTack.getInstanse().clear();
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        String onForceOffline = getIntent().getStringExtra("onForceOffline");
        // The dialog appears only when the extra is exactly "ForceOffline". A missing extra is
        // null and shows nothing.
        if (onForceOffline != null && onForceOffline.equals("ForceOffline")) {
            showDialog(this);
        }
        // Sets GlobalData.deviceSId, which both doLogin and the voice-code request send as the
        // device serial.
        GlobalData.setDeviceSId(this);
    }

    private void initView() {
        getCode.setOnClickListener(this);
        login.setOnClickListener(this);
        mTvAgreement.setOnClickListener(this);
        // Prefills the last successful phone, which loginTask saves under "LoginPhone". On first
        // run it is "".
        userName.setText(PreferenceUtils.getPrefString(this, "LoginPhone", ""));
        mIvLoginWx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read and trimmed once per click for every branch, although only the code
        // and login branches use it.
        final String phone = userName.getText().toString().trim();
        switch (v.getId()) {
            case R.id.gcode:
                // Here the code argument is null and the last flag is false, unlike the login
                // branch, which passes the code and true.
                if (LoginEvent.getInstance().checkLoginInfo(phone, null, this, false)) {
                    DomainHelp.checkAppDomain(this, phone, new DomainHelp.DomainCallBack() {
                        @Override
                        public void domainSuccess() {
                            // The send result comes back asynchronously as the
                            // "user_login_send_sms" event, which sendSms handles.
                            CommonTask.doTaskSendSms(NewLoginActivity.this, phone);
                        }

                        @Override
                        public void domainFailture(String erros) {
                            ToastUtil.showToast(NewLoginActivity.this, erros);
                        }
                    });
                }
                break;
            case R.id.login:
                final String code = vcode.getText().toString().trim();
                // On a failed domain check only a toast is shown, and no login request is made.
                if (LoginEvent.getInstance().checkLoginInfo(phone, code, this, true)) {
                    DomainHelp.checkAppDomain(this, phone, new DomainHelp.DomainCallBack() {
                        @Override
                        public void domainSuccess() {
                            doLogin(code, phone);
                        }

                        @Override
                        public void domainFailture(String erros) {
                            ToastUtil.showToast(NewLoginActivity.this, erros);
                        }
                    });
                }
                break;
            case R.id.iv_login_wx:
                doLoginWX();
                break;
            case R.id.tv_agreement:
                // Only the URL extra is passed, so the page opens without a header title from this
                // screen.
                startActivity(new Intent(this, ApplyWebViewActivity.class).putExtra("extra_url", UrlConfig.URL_YSXY));
                break;
        }
    }

    /**
     * After the phone passes validation, a confirm dialog is shown. Only a confirm press, followed
     * by a successful domain check, sends the voice-code request.
     */
    public void onClickVoiceCode(View view) {
        final String phone = userName.getText().toString().trim();
        if (LoginEvent.getInstance().checkLoginInfo(phone, null, this, false)) {
            CommonDialog.create(this)
                    .setContentView(R.layout.dialog_common_confirm_and_cancel)
                    .setText(R.id.tv_message, "你将收到 来电号码 000－00000000 播报的语音验证码，请注意接听")
                    .setText(R.id.tv_confirm, "确认接听")
                    .setTextColor(R.id.tv_confirm, getResources().getColor(R.color.no33_blue))
                    .setAutoCancelOfId(R.id.tv_cancel)
                    .setOnClickListener(R.id.tv_confirm, new CommonDialog.OnClickListener() {
                        @Override
                        public void onDialogClick(View view, CommonDialog commonDialog) {
                            commonDialog.dismiss();

                            DomainHelp.checkAppDomain(NewLoginActivity.this, phone, new DomainHelp.DomainCallBack() {
                                @Override
                                public void domainSuccess() {
                                    // The event name set here must match the @OnEvent name on
                                    // onReponseVoiceCode, and the reply is converted to Response
                                    // before delivery.
                                    postEvent(Param.newTokenInstance().addUrlParam("mobile", phone)
                                            .addUrlParam("device_sn", GlobalData.deviceSId)
                                            .addUrlParam("from", "hxe")
                                            .setUrl(UrlConfig.getRest_AndroidApp_sendVoiceCode)
                                            .setEventName("user_login_send_voice_code")
                                            .setConvertType(Response.class));
                                }

                                @Override
                                public void domainFailture(String erros) {
                                    ToastUtil.showToast(NewLoginActivity.this, erros);
                                }
                            });
                        }
                    })
                    .show();
        }
    }

    @OnEvent(name = "user_login_send_voice_code", onBefore = false)
    public void onReponseVoiceCode(Response response) {
        if (Response.isSuccess(response)) {
            ToastUtil.showToast("请注意接听");
        } else {
            ToastUtil.showToast("请求失败");
        }
    }

    @OnEvent(name = "event_checknet_finished", ui = true, onBefore = false)
    public void onCheckNetLoginDeal() {
        // The count is incremented before the check: the first event makes it 1 and navigates, and
        // any later event exceeds 1 and returns.
        checkCount++;
        if (checkCount > 1) {
            return;
        }
        toRoleHomeActivity();
    }

    /**
     * 验证码发送结果
     */
    @OnEvent(name = "user_login_send_sms", onBefore = false, ui = true)
    public void sendSms(String result) {
        // An empty reply means failure: the label switches to the resend text without a countdown.
        if (!StringUtils.isEmpty(result)) {
            MsgBaseResult model = FastJsonUtil.model(result, MsgBaseResult.class);
            // Only a true result starts the countdown. A false result shows the server message
            // instead of the success text.
            boolean res = model.isResult();
            ToastUtil.showToast(mContext, res ? "发送成功，请到手机上查看" : model.getMsg());
            refreshCodeTime(res);
        } else {
            ToastUtil.showToast(mContext, "发送失败");
            refreshCodeTime(false);
        }

    }

    public void loginTask(String result) {
        // An empty response, as doLogin emits on a network failure, gives the generic failure
        // toast.
        if (!StringUtils.isEmpty(result)) {
            LoginResponse model = FastJsonUtil.model(result, LoginResponse.class);
            LoginResponse.DataBean data = model.getData();
            if (model.isResult()) {
                LoginResponse.DataBean.HxeBean hxe = data.getHxe();
                // The phone is read again from the input field rather than from the value that was
                // sent. Editing the field during the request would change what is stored.
                PreferenceUtils.setPrefString(mContext, "LoginPhone", userName.getText().toString().trim());
                PreferenceUtils.setPrefBoolean(mContext, "isLoginStatus:1.6.1", true);//标记登录成功
                PreferenceUtils.setPrefString(mContext, "live_hxe_id", hxe.getId());
                PreferenceUtils.setPrefString(mContext, "im_user_sig", data.getUsersig());
                PreferenceUtils.setPrefBoolean(mContext, "is_first_voucher", false);
                GrowingIO.getInstance().setUserId(hxe.getId());
                // Token, refresh code and expiry come from token_data and are saved together by
                // LoginEvent.
                LoginEvent.getInstance().saveTokenResult(data.getToken_data().getToken(), data.getToken_data().getRefresh_code()
                        , data.getToken_data().getExpires_in(), mContext);
                // The whole raw response string is handed over, not the parsed model.
                LoginEvent.getInstance().saveUserInfo(result, mContext);
                toRoleHomeActivity();
            } else {
                ToastUtil.showToast(mContext, model.getMsg());
            }
        } else {
            ToastUtil.showToast(mContext, "登录失败，请稍后重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from touching views after the activity is gone.
        if (mCountDownTimer != null) {//取消倒计时
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_activity_login;
    }

    public void refreshCodeTime(boolean res) {
        // On failure only the label changes. The button's clickable state is left as it was.
        if (!res) {
            getCode.setText("重新发送");
        } else {
            mCountDownTimer.start();
        }
    }

    private void showDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您的帐号已在其它设备上登录，如非本人操作，请注意帐号安全");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, for example after a dialog closes, since
        // the flags do not persist past that.
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    public void hideNavigationBar() {
        int uiOptions;
        // The two branches set the same flags, except that LOW_PROFILE is added below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;


        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    private void toRoleHomeActivity() {
        // A missing role defaults to "normal". Any other role goes to toHomeActivity with
        // arguments 0 and false.
        String user_role_type = PreferenceUtils.getPrefString(mContext, "user_role_type", "normal");
        if (!TextUtils.isEmpty(user_role_type) &&
                user_role_type.equals("normal")) {
            finish();
            // The client mode decides the next screen: boss mode opens the model chooser, and any
            // other mode opens the merchant registration screen.
            if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS) {
                //进入老板端*
                startActivity(new Intent(mContext, ModelCHooseActivity.class));
            } else {
                //进入商家端*
                PscARegisterActivity.toActivity((Activity) mContext);
            }
        } else {
            toHomeActivity(mContext, 0, false);
        }
    }

    private void doLogin(String code, String mobile) {
        try {
            // The loading dialog is dismissed only in the result consumer.
            CustomDialogUtils.showLoadingDialog(NewLoginActivity.this, "正在登录...");
            // The catch below covers only exceptions thrown while the chain is built. The request
            // itself runs later on a new thread.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    /**联网codeing*/
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.setFrom("psc");
                    loginRequest.setCode(code);
                    loginRequest.setMobile(mobile);
                    loginRequest.setDevice_sn(GlobalData.deviceSId);
                    loginRequest.setSystem("android");
                    loginRequest.setDevice_version(MiscUtils.getAppVersion(getApplication()));
                    /**转化为Json字符串, 并添加入参*/
                    String params = FastJsonUtil.toJsonString(loginRequest);
                    // A blocking JSON post, which is why it runs on the background thread chosen
                    // by subscribeOn.
                    String response = OkHttpUtil.okHttpRequestJson(String.valueOf(UrlConfig.getRest_AndroidApp_login), params);
                    // A null or empty response becomes "", because RxJava 2 does not accept null
                    // in onNext. loginTask then reports the failure.
                    emitter.onNext(TextUtils.isEmpty(response) ? "" : response);
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String data) throws Exception {
                            CustomDialogUtils.dismissLoadingDialog();
                            // Runs on the main thread because of observeOn, so loginTask may
                            // update views and start activities.
                            loginTask(data);
                        }
                    });


        } catch (Exception e) {
            ToastUtil.showToast(this, "登录异常！" + e.getLocalizedMessage());
        }
    }

    /**
     * 微信登陆
     */
    private void doLoginWX() {
        if (mWeiXinUtil == null)
            mWeiXinUtil = new WeiXinUtil(this);
        mWeiXinUtil.login();
    }

    @OnEvent(name = "weixin_login_result", ui = true, onBefore = false)
    public void showLoginWx(final String codeResult) {
        // An empty code from the login result event is ignored.
        if (TextUtils.isEmpty(codeResult))
            return;

        mWeiXinUtil.getAccessToken(codeResult, new PscACaBack.PscALoginCallBack() {
            @Override
            public void loginSuc(String cod) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // In merchant mode the main home screen is opened first. The screen finishes in every
        // mode.
        if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_MERCHANT) {
            PscLoginUtils.toMainHome(this);
        }
        finish();
    }
}
