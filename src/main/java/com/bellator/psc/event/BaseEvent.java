/*
 * Base for activity-bound request helpers. The constructor injects dependencies and reads the
 * saved user and role from preferences. Each POST builds a fresh DhNet from the url, params bundle
 * and cache event name set beforehand. Outbound socket messages go through the injected event bus
 * as "event_send_message": they are wrapped by MessageBeanUtil for the workman and Android LAN
 * transports and sent raw for XMPP. The outMessageSend overloads first record a pending ResultInfo
 * under a task key in Config.allChannelMap, and a handler, counter and cancel flag hold retry
 * state that cancelPay resets.
 */
package com.bellator.psc.event;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.ResultInfo;
import com.bellator.psc.data.login.RolePrivilge;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.workman.MessageBeanUtil;
import com.bellator.psc.listener.EventListener;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.ToastUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Set;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEvent implements EventListener {
    /**
     * Replaced by a new instance on every request, so it only refers to the most recent one.
     */
    public DhNet net;
    protected UserInfo userinfo;
    protected RolePrivilge role;
    protected BaseActivity activity;
    protected DhDB db;
    @Inject
    protected EventBus eventBus;

    protected Dialog dialog;

    /**
     * Set by the caller before each request; when it is null, the POST carries no parameters at
     * all.
     */
    private Bundle params;

    private String progressMsg = "";

    private String url = "";

    protected CacheManager cacheManager;
    private String cache_event; // 缓存事件名

    /**
     * Set to true by cancelPay; nothing in this class sets it back to false.
     */
    protected boolean isCancelPay;

    protected Handler mHandler = new Handler();

    // 最大的尝试次数
    protected int maxRequestCount = 25;
    // 尝试的时间间隔
    protected int spitTime = 2 * 1000;

    /**
     * Attempt counter; cancelPay sets it back to zero.
     */
    protected int count = 0;// 请求的次数

    protected CachePolicy cachePolicy = CachePolicy.POLICY_NOCACHE;

    private String tag = BaseEvent.class.getSimpleName();

    /**
     * The user and role are read from preferences under the fixed keys userInfo and role, and the
     * database comes from the shared IoC container.
     */
    public BaseEvent(BaseActivity activity) {
        this.activity = activity;
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
        userinfo = (UserInfo) PreferenceUtils.readObject(activity, "userInfo", "");
        role = (RolePrivilge) PreferenceUtils.readObject(activity, "role", "");

        db = IocContainer.getShare().get(DhDB.class);
    }

    public void cancelPay() {
        // Passing null removes every pending callback and message on this handler, so nothing
        // already posted to mHandler runs after cancelling.
        mHandler.removeCallbacksAndMessages(null);
        isCancelPay = true;
        count = 0;
    }

    public void onDestory() {
        // Reverses the view and event injection performed in the constructor and by Inject.
        InjectUtil.unInjectView(this);
        EventInjectUtil.unInject(this);
    }

    // 注入
    public void Inject() {
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
    }

    @Override
    public void onEventOccured(NetTask task) {
        // Defaults to no progress dialog.
        onEventOccured(task, false);
    }

    public String getProgressMsg() {
        return progressMsg;
    }

    public void setProgressMsg(String progressMsg) {
        this.progressMsg = progressMsg;
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void useCache(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        // The CacheManager is fetched lazily and only once. Switching back to POLICY_NOCACHE keeps
        // the manager already obtained.
        if (this.cachePolicy != CachePolicy.POLICY_NOCACHE && cacheManager == null) {
            cacheManager = IocContainer.getShare().get(CacheManager.class);
        }
    }

    @Override
    public void onEventOccured(NetTask task, boolean showDialog) {
        // Each call builds a new DhNet for the current url and cache event name, so state from a
        // previous request is not reused here.
        net = new DhNet(getUrl());

        net.setCache_event(cache_event);

        // The common fields are written into the caller's own Bundle, overwriting any keys with
        // the same names. They are skipped entirely when either params or userinfo is null. Both
        // staff_id and operate_staff_id carry the user id.
        if (params != null && userinfo != null) {
            // 添加每次请求的公共参数
            params.putString("device_sid", userinfo.getDevice_sn());
            params.putString("staff_id", userinfo.getId());
            params.putString("from", "androidapp");
            // 操作人信息
            params.putString("operate_from", "androidapp");
            params.putString("operate_staff_id", userinfo.getId());
            params.putString("operate_user_id", userinfo.getOperate_user_id());
            params.putString("token", BooleanConfig.getLoginToken(activity));
        }

        if (params != null) {
            // Every key, including the common ones just added, is copied into the request as a
            // parameter with its stored value.
            Set<String> set = params.keySet();
            for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                String key = it.next();
                net.addParam(key, params.get(key));
            }
        }


        // The dialog post is used only when a progress message is set and showDialog is true. In
        // every other case it is a plain post.
        if (!TextUtils.isEmpty(progressMsg)) {
            if (showDialog) {
                net.doPostInDialog(progressMsg, task);
            } else {
                net.doPost(task);
            }
        } else {
            net.doPost(task);
        }
    }

    /**
     * 把错误信息重定向成要返回的错误字符串
     *
     * @param e
     * @return
     */
    public static String getErrorInfoFromException(Exception e) {
        // The full stack trace is printed into an in-memory writer and framed with CRLF on both
        // sides. Any failure while doing so returns a fixed fallback string instead.
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e2) {
            return "bad getErrorInfoFromException";
        }
    }


    @Override
    public void onEventOccuredGet(NetTask task, boolean showDialog) {
        // Unlike the POST path, neither params nor the cache event name is applied, so the request
        // carries only what the url holds. showDialog is passed straight to DhNet.
        net = new DhNet(getUrl());

        if (!TextUtils.isEmpty(progressMsg)) {
            net.doGet(showDialog, progressMsg, task);
        } else {
            net.doGet(showDialog, task);
        }
    }

    public String getCache_event() {
        return cache_event;
    }

    public void setCache_event(String cache_event) {
        this.cache_event = cache_event;
    }

    /**
     * @param message 发送的消息
     */
    public void sendOutMessage(String message) {
        // The transport flags are checked in the order workman, XMPP, Android LAN, and the first
        // true one wins. XMPP sends the message text unchanged, while the other two send the JSON
        // of a MessageBean built for the current user.
        if (BooleanConfig.IS_WORKMAN) {
            LogUtil.d(tag, "workman发送:" + message);
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(activity,userinfo, message)));
        } else if (BooleanConfig.IS_XMPP) {
            LogUtil.d(tag, "xmpp发送:" + message);
            eventBus.fireEvent("event_send_message", message);
        } else if (BooleanConfig.IS_ANDROID_LAN) {
            LogUtil.d(tag, "androidSocket发送:" + message);
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(activity,userinfo, message)));
        } else {
            // With no transport enabled, any loading dialog is closed and a tip is shown instead
            // of sending.
            DialogUtil.dismissDialog();
            ToastUtil.showToast(activity, R.string.tip_pc_none);
        }
    }

    /**
     * @param showDialog 是否弹出dialog
     * @param message    发送的消息
     * @param taskKey    消息对应的key 传入后方便在返回信息后区分key是否对应
     */
    public void outMessageSend(boolean showDialog, String taskId, String message, String taskKey) {
        if (showDialog)
            DialogUtil.showDialog(activity, R.string.loading);
        ResultInfo info = new ResultInfo();
        info.setUrl(taskId);
        Config.allChannelMap.put(taskKey, info);

        if (BooleanConfig.IS_WORKMAN) {
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(activity,userinfo, message)));
        } else if (BooleanConfig.IS_XMPP) {
            eventBus.fireEvent("event_send_message", message);
        } else if (BooleanConfig.IS_ANDROID_LAN) {
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(activity,userinfo, message)));
        } else {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(activity, R.string.tip_pc_none);
        }
    }

    /**
     * @param showDialog 是否弹出dialog
     * @param message    发送的消息
     * @param taskKey    消息对应的key 传入后方便在返回信息后区分key是否对应
     */
    public void outMessageSend(boolean showDialog, String taskId, String message, String taskKey, Bundle bundle) {
        if (showDialog)
            DialogUtil.showDialog(activity, R.string.loading);
        ResultInfo info = new ResultInfo();
        info.setUrl(taskId);
        info.setBundle(bundle);
        Config.allChannelMap.put(taskKey, info);

        if (BooleanConfig.IS_WORKMAN) {
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(activity,userinfo, message)));
        } else if (BooleanConfig.IS_XMPP) {
            eventBus.fireEvent("event_send_message", message);
        } else if (BooleanConfig.IS_ANDROID_LAN) {
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(activity,userinfo, message)));
        } else {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(activity, R.string.tip_pc_none);
        }
    }

    /**
     * @param api
     * @param taskId
     * @param param  请求参数
     * @return 构造发送数据
     * @throws JSONException
     */
    public String getBaseSendMessage(String api, String taskId, JSONObject param) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api", api);
        jsonObject.put("task_id", taskId);
        jsonObject.put("param", param);
        jsonObject.put("platform", "cmember");
        jsonObject.put("action", "android.api");
        JSONObject mainObject = new JSONObject();
        mainObject.put("custom_content", jsonObject);
        return mainObject.toString();
    }
}
