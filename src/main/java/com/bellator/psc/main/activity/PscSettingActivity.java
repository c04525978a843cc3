/*
 * Settings screen that shows the installed version name, answers an upgrade tap from a global
 * flag, and offers cache clearing and account exit behind confirmation dialogs. onCreate fills the
 * version label and registers the activity itself as the click handler for three views, and
 * onClick dispatches on the view id. Cache clearing runs only after the user confirms. Exit hands
 * control to PscLoginUtils.toCommonLogin and tears down the main page only when its callback
 * reports a logged-in state.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.utils.WipeCacheUtils;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.WebViewUtil;
import com.bellator.psc.view.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscSettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.rl_psc_upgrade)
    RelativeLayout mRlUpgrade;

    @InjectView(id = R.id.tv_psc_version)
    TextView mTvVersion;

    @InjectView(id = R.id.tv_psc_wipe_cache)
    TextView mTvWipeCache;

    @InjectView(id = R.id.tv_psc_exit)
    TextView mTvExit;

    public static void toActivity(Activity context) {
        Intent intent = new Intent(context, PscSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setViewData reads the injected view fields, so it comes after super.onCreate.
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        // The label is the fixed prefix, then "v", then getVersion(). An installed versionName of
        // "2.3.1" makes the label end in "v2.3.1", and a failed lookup makes it end in "v1.0.0".
        mTvVersion.setText("当前版本" + "v" + getVersion());
        mTvWipeCache.setOnClickListener(this);
        mRlUpgrade.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_psc_upgrade: {
                // Reads only the static flag, with no check of its own, so the toast is the only
                // effect of this tap.
                if (PscUrlConfig.HAS_NEW_VERSION) {
                    ToastUtil.showToast("当前不是最新版本,请升级到最新版本!");
                } else {
                    ToastUtil.showToast("当前已经是最新版本!");
                }
                break;
            }
            case R.id.tv_psc_wipe_cache: {
                // Asks for confirmation before clearing the cache. The listener dismisses the
                // dialog after any click routed to it, and only the tv_sure id also starts
                // clearCache.
                CommonDialog.create(this)
                        .setAnimation(R.style.ShareDialogAnimStyle)
                        .setContentView(R.layout.dialog_psc_common)
                        .setText(R.id.tv_psc_content, "确定清除缓存？")
                        .setCanceledOnTouchOutside(false)
                        .setOnClickListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onDialogClick(View v, CommonDialog dialog) {
                                switch (v.getId()) {
                                    case R.id.tv_sure:
                                        clearCache();
                                        break;
                                }
                                // Runs for every id, including tv_sure after clearCache has
                                // started, so this dialog never stays open after a click it
                                // receives.
                                dialog.dismiss();
                            }
                        }).show();
                break;
            }
            case R.id.tv_psc_exit:
                // Asks for confirmation before exit. Unlike the cache dialog, it is dismissed only
                // in the tv_sure and tv_cancel cases, and any other id leaves it open.
                CommonDialog.create(this)
                        .setAnimation(R.style.ShareDialogAnimStyle)
                        .setContentView(R.layout.dialog_psc_common)
                        .setText(R.id.tv_psc_content, "你确定退出当前账号么?")
                        .setCanceledOnTouchOutside(false)
                        .setOnClickListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onDialogClick(View v, CommonDialog dialog) {
                                switch (v.getId()) {
                                    case R.id.tv_sure:
                                        dialog.dismiss();
                                        // The result comes back through the callback. When isLogin
                                        // is false nothing more happens, and this screen stays
                                        // open.
                                        PscLoginUtils.toCommonLogin(PscSettingActivity.this, new PscACaBack.PscAIsLoginCallBack() {
                                            @Override
                                            public void login(boolean isLogin) {
                                                if (isLogin) {
                                                    // In order: post the logout event with this context,
                                                    // finish MainPageActivity from the tracked activity
                                                    // stack, launch the app start screen through
                                                    // toAppStar, then finish this screen.
                                                    LoginOutEvent.getInstance().loginOutEvent(PscSettingActivity.this);
                                                    ActivityTack.getInstanse().finishSingleActivityByClass(MainPageActivity.class);
                                                    PscLoginUtils.toAppStar(PscSettingActivity.this);
                                                    finish();
                                                }
                                            }
                                        });
                                        break;
                                    case R.id.tv_cancel:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_setting;
    }

    /**
     * The loading dialog is shown on the main thread, the wipe runs on a new thread, and the
     * dismissal comes back on the main thread. An exception in the wipe steps goes to the error
     * consumer, which also dismisses the loading dialog.
     */
    public void clearCache() {
        CustomDialogUtils.showLoadingDialog(mContext, "缓存清除中...");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The three wipes run in sequence on the worker thread. If one throws, the later
                // ones are skipped, onNext is never emitted, and the error consumer gets the
                // exception.
                WipeCacheUtils.cleanInternalCache(OrderApplication.getContext());
                WipeCacheUtils.cleanExternalCache(OrderApplication.getContext());
                WebViewUtil.clearWebViewCach(OrderApplication.getContext());
                // Emits true once all three steps have returned, so the success toast shows
                // whenever no step threw.
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isWipe) throws Exception {
                        CustomDialogUtils.dismissLoadingDialog();
                        if (isWipe) {
                            ToastUtil.showToast("缓存清除成功!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomDialogUtils.dismissLoadingDialog();
                        throwable.printStackTrace();
                    }
                });

    }

    public String getVersion() {
        // Returned as the fallback if getPackageInfo throws; otherwise the installed versionName
        // replaces it.
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
