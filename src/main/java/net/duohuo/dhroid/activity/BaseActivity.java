/*
 * Base activity that the app's screens extend. onCreate sets the subclass layout, registers the
 * activity in the static ActivityTack, loads the saved user and role objects, and takes a screen
 * wake lock. The lifecycle methods pair up: onResume and onPause handle the analytics session,
 * event injection and the wake lock, while finish and onDestroy remove the activity from the stack
 * and undo injection. Helpers for dialogs, role privilege lookup, money rounding, keyboard hiding
 * on touch, background tasks and status bar insets rely on fields set in onCreate, so they must be
 * called after it.
 */
package net.duohuo.dhroid.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.bellator.psc.data.ResultInfo;
import com.bellator.psc.data.login.RolePrivilge;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.task.reset.ConvertBeanTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.SoftInputUtil;
import com.bellator.psc.util.StatusBarUtil;
import com.bellator.psc.util.TaskUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.Inject;

public abstract class BaseActivity extends FragmentActivity {

    /** @Description: 每页加载总条数 */
    public static final int ITEM_SIZE_LIMIT = 10;

    /** @Description: 下拉刷新消息码 */
    public static final int MSG_CODE_REFRESH = 0xA;
    /** @Description: 加载更多消息码 */
    public static final int MSG_CODE_LOADMORE = 0x1;

    /**
     * Five distinct state codes, 0 to 4. Nothing in this class reads them.
     */
    public static final int TYPE_NORMAL = 0x0;
    public static final int TYPE_LOADING = 0x1;
    public static final int TYPE_NO_MORE = 0x2;
    public static final int TYPE_ERROR = 0x3;
    public static final int TYPE_NET_ERROR = 0x4;

    /**
     * Static, so every subclass instance shares one ActivityTack. onCreate adds each activity to
     * it, finish and onDestroy remove it, and finishAll clears it.
     */
    private static ActivityTack tack = ActivityTack.getInstanse();
    private String tag = "BaseActivity";
    /**
     * 当前activity的上下文
     */
    protected Context mContext;

    private PowerManager.WakeLock wakeLock;

    /**
     * 用户信息
     */
    @Deprecated
    protected UserInfo userinfo;

    /**
     * 加载提示框
     */
    protected ProgressDialog mProgressLoading;
    /**
     * mRetry 重试提示框
     */
    protected AlertView mRetry;

    /**
     * mLayoutInflater 资源文件工具
     */
    protected LayoutInflater mLayoutInflater;

    protected RolePrivilge role;

    protected Dialog dialog;

    /**
     * Created while the activity is constructed, which happens on the main thread, so posted
     * runnables run on the main thread.
     */
    protected Handler handler = new Handler();

    /**
     * The mContext parameter hides the field of the same name. After the main page starts, finish
     * also removes this activity from the shared stack.
     */
    public void toHomeActivity(Context mContext, int position, boolean isPull) {
        Intent intent = new Intent(mContext, MainPageActivity.class);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_type", isPull);
        startActivity(intent);
        finish();
    }

    /**
     * A null view is ignored. Hiding uses GONE rather than INVISIBLE, so the view also gives up
     * its layout space.
     */
    protected void showViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected HashMap<String, ResultInfo> channelMap = new HashMap<String, ResultInfo>();

    /**
     * onCreate passes this id to setContentView, which runs InjectUtil when Const.auto_inject is
     * set. That injection happens before userinfo, role, mContext and the dialogs are assigned.
     */
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(getLayoutResId());
        tack.addActivity(this);

        // Both objects are read once per creation. Later changes to the stored role are not seen
        // by getRolePrivilege until the activity is created again.
        userinfo = (UserInfo) PreferenceUtils.readObject(this, "userInfo", "");
        role = (RolePrivilge) PreferenceUtils.readObject(this, "role", "");
        mContext = this;
        mLayoutInflater = LayoutInflater.from(this);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Acquired at creation, released in onPause and acquired again in onResume.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        wakeLock.acquire();

        // One progress dialog per activity. A touch outside it does not close it.
        mProgressLoading = new ProgressDialog(this);
        mProgressLoading.setMessage("加载中...");
        mProgressLoading.setCanceledOnTouchOutside(false);
    }

    protected void setStatusBar() {
        // 沉浸式状态栏
        StatusBarUtil.transparencyBar(this);
        // 状态栏亮色模式,解决不同颜色的字体看不清的问题
        StatusBarUtil.StatusBarLightMode(this);
    }
    /**
     * 最外层dialog
     */
    public void showItemDialog(Context currentContext,String title, String items[], final DialogCallBack callBack) {

        // If the IocContainer has no IDialog, nothing is shown and the dialog field keeps its
        // previous value.
        IDialog dialogBulid = IocContainer.getShare().get(IDialog.class);
        if (dialogBulid != null) {
            dialog = dialogBulid.showItemDialog(currentContext,title,  items, callBack);
            dialog.show();
        }
    }

    public void showDialogCustom(Context mContext, String title, String confirmTitle,View view, DialogCallBack callBack) {
        IDialog dialogBulid = IocContainer.getShare().get(IDialog.class);
        if (dialogBulid != null) {
            // Stored in the dialog field, replacing any earlier one, so dismissDialog closes only
            // the most recently shown dialog.
            Dialog dialog = dialogBulid.showDialogCustom( mContext,  title,  confirmTitle, view, callBack);
            dialog.setCanceledOnTouchOutside(false);
            this.dialog = dialog;
            this.dialog.show();
        }
    }
    /**
     * Does nothing if no dialog was ever shown or the last one is already hidden.
     */
    public void dismissDialog(){
        if( dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventInjectUtil.inject(this); // 这一行是注册onEvent支持
        // onCreate already acquired the lock, so the first onResume skips it. Wake locks are
        // reference counted by default, so a second acquire would need two releases.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with MobclickAgent.onResume so the analytics session matches the foreground
        // period.
        MobclickAgent.onPause(this);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Removal from the shared stack happens here and again in onDestroy, which also covers
        // destruction without finish.
        tack.removeActivity(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        if (Const.auto_inject) {
            // Injection runs on every setContentView call, including calls a subclass makes
            // itself.
            InjectUtil.inject(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the dialog tracked by DialogUtil; separate from the dialog field, which
        // dismissDialog handles.
        DialogUtil.dismissDialog();
        InjectUtil.unInjectView(this);
        EventInjectUtil.unInject(this);
        tack.removeActivity(this);
        // Releases the wake lock if it is still held. onPause normally releases it, so the
        // screen is kept on, possibly dimmed, only while the activity is in the foreground.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 返回按钮
     *
     * @param v
     */
    public void onBack(View v) {
        // The public (View) signature allows an android:onClick attribute in a layout to call this
        // method.
        finish();
    }

    /**
     * Filled by the injection that setContentView triggers; getBus returns whatever was injected.
     */
    @Inject
    protected EventBus bus;

    public EventBus getBus() {
        return bus;
    }

    public HashMap<String, ResultInfo> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(HashMap<String, ResultInfo> channelMap) {
        this.channelMap = channelMap;
    }

    /**
     * Also reachable without an activity instance, because it is static.
     */
    public static void finishAll() {
        tack.clear();
    }

    /**
     * 退出应用
     */
    public static void exit() {
        // The stack is cleared first so its activities are handled before the process is killed.
        // System.exit follows killProcess.
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public BigDecimal getMonetary(double fNumber) {
        // BigDecimal.valueOf takes the double's decimal string form before rounding, so
        // getMonetary(2.675) gives 2.68, while getMonetary(1.5) gives 1.50.
        return BigDecimal.valueOf(fNumber).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @dec 通过权限别名，获取权限
     */
    public RolePrivilge.DataBean.ListBean getRolePrivilege(String alias) {

        // Returns the first list entry whose alias matches, or null when role, its data or its
        // list is missing, or when no entry matches.
        if (role != null) {
            RolePrivilge.DataBean data = role.getData();
            if (data != null) {
                List<RolePrivilge.DataBean.ListBean> list = data.getList();

                if (!CollectionUtils.isEmpty(list)) {
                    for (RolePrivilge.DataBean.ListBean dList : list) {
                        if (alias.equals(dList.getAlias())) {
                            // Overwrites the matched bean's data in place, so the stored role
                            // changes and later calls process already processed data again.
                            dList.setData(FastJsonUtil.jsonWipeEsc(dList.getData()));
                            return dList;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * @param title
     * @param content    内容
     * @param cancel     取消
     * @param makeSure   确定
     * @param itemClicks 按钮点击事件
     * @dec AlertView的封装在这里 可定制提示框
     */
    public void showDialogPrompt(String title, String content, String cancel, String makeSure, OnItemClickListener itemClicks) {

        // A single button labelled makeSure. The AlertView is built on mContext, which onCreate
        // assigns.
        AlertView mAlertViewExt = new AlertView(title, content, cancel, new String[]{makeSure}, null, mContext,
                AlertView.Style.Alert, itemClicks);
        mAlertViewExt.setCancelable(true);// 设置是否点击屏幕消失
        mAlertViewExt.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // chatActivity单独处理
        Activity activity = tack.currentActivity();

        // Touches on an activity that is finishing pass straight through with no keyboard
        // handling.
        if (CommonUtils.isActivityFinished((Activity) mContext)) {
            return super.dispatchTouchEvent(ev);
        }

        // Only a finger-down is checked. The exclusion tests the top of the shared stack, not
        // necessarily this activity, so a ChatActivity on top turns off hiding.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !activity.getClass().equals(ChatActivity.class)) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (SoftInputUtil.isShouldHideInput(v, ev)) {
                SoftInputUtil.hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Defaults are to show the loading dialog and pass a null message. Every overload ends in one
     * ConvertBeanTask run through TaskUtils.
     */
    protected void postEvent(Param task) {
        postEvent(true, task);
    }

    protected void postEvent(boolean showLoadingDialog, Param task) {
        postEvent(showLoadingDialog, null, task);
    }

    protected void postEvent(boolean showLoadingDialog, String message, Param task) {
        TaskUtils.executeAsyncTask(new ConvertBeanTask(this, showLoadingDialog, message), task);
    }

    protected void setFitStatus() {
        //5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Runs the default inset handling first, then zeroes only the top inset and keeps
            // left, right and bottom. Example: insets (0, 72, 0, 96) become (0, 0, 0, 96), so
            // content is drawn under the status bar.
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // 先交给默认处理，再把顶部的系统窗口内边距置为0
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Asks for insets to be dispatched again so the new listener takes effect right away
            // rather than on the next layout change.
            ViewCompat.requestApplyInsets(decorView);
            //状态栏透明
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }
}
