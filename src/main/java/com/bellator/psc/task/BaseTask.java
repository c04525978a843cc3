/*
 * Sends API calls as messages over the event bus and matches the asynchronous replies back to
 * their caller. A send builds a JSON envelope with a fresh UUID task id and records that id in
 * Config.allChannelMap, together with a key string (uiTag + event) and a Bundle carrying the reply
 * event name. It then fires event_send_message in the format chosen by the BooleanConfig flags.
 * When a Response arrives, handleBaseReturnOut looks up the task id, checks that the stored key
 * equals the caller's uiTag + event, fires the result under that event and removes the entry. The
 * user info read from preferences in the constructor supplies the common request fields.
 */
package com.bellator.psc.task;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.ResultInfo;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.workman.MessageBeanUtil;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.NumberValidationUtils;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.UUID;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.NetworkUtils;

public class BaseTask {
    private String tag = "BaseTask";

    @Inject
    protected EventBus eventBus;


    protected Context mContext;

    protected UserInfo userInfo;


    public BaseTask(Context context) {
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
        mContext = context;
        // Read once at construction; getBaseParamJsonObject and the message bean builders use it
        // without a null check.
        userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
    }

    /**
     * 检查网络
     *
     * @return
     */
    protected boolean checkHasNet() {
        // Shows a toast and returns false when no network is available; the send methods stop at
        // that point.
        boolean hasNet = NetworkUtils.isNetworkAvailable();
        if (!hasNet) {
            ToastUtil.showToast(mContext, R.string.tip_nonet);
        }
        return hasNet;
    }

    /**
     * 验证金额合法性
     *
     * @param amount
     * @return
     */
    public boolean checkPositiveNumber(String amount) {
        boolean valid = NumberValidationUtils.isPositiveNumber(amount);
        if (!valid)
            ToastUtil.showToast(mContext, R.string.input_format_error);
        return valid;

    }

    /**
     * 设置本地数据
     *
     * @param taskId
     * @param event
     * @param url
     * @param bundle
     */
    protected void setLocalParam(String taskId, String event, String url, Bundle bundle) {
        ResultInfo resultInfo = new ResultInfo();
        // The stored key is event followed by url, e.g. event "pay" and url "/x" give "pay/x";
        // reply handlers compare keys with equals, so the concatenation order decides whether a
        // reply matches.
        resultInfo.setUrl(event + url);
        resultInfo.setBundle(bundle);
        Config.allChannelMap.put(taskId, resultInfo);
    }

    /**
     * 消息发送通用
     *
     * @param showDialog
     * @param url
     * @param paramsXmpp
     * @param taskId
     * @param bundle
     */
    public void outMessageSend(boolean showDialog, String url, String paramsXmpp, String taskId, Bundle bundle) {
        if (!checkHasNet())
            return;
        if (showDialog)
            DialogUtil.showDialog(mContext, R.string.loading);
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setUrl(url);
        resultInfo.setBundle(bundle);
        // The entry is stored before the message fires, so a reply that arrives quickly can still
        // be matched; it stays until a reply handler removes it.
        Config.allChannelMap.put(taskId, resultInfo);
        // Flags are checked in order, so if several are set only the first one applies; workman
        // and LAN wrap the payload in a message bean, while XMPP sends the raw JSON string.
        if (BooleanConfig.IS_WORKMAN)
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(mContext, userInfo, paramsXmpp)));
        else if (BooleanConfig.IS_XMPP)
            eventBus.fireEvent("event_send_message", paramsXmpp);
        else if (BooleanConfig.IS_ANDROID_LAN) {
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(mContext, userInfo, paramsXmpp)));
        } else {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(mContext, R.string.tip_pc_none);
            // With no transport enabled, a failure reply is fired straight to the caller's event;
            // this path reads the event name from bundle.
            eventBus.fireEvent(bundle.getString("extra_event_name"), "{'result':false,'msg':'操作超时,请重试','task_id':'xxx'}");
        }
    }


    /**
     * 消息发送通用
     *
     * @param showDialog
     * @param loading
     * @param url
     * @param paramsXmpp
     * @param taskId
     * @param bundle
     */
    public void outMessageSend(boolean showDialog, String loading, String url, String paramsXmpp, String taskId, Bundle bundle) {
        // Same flow as the other overload, but the dialog shows the given loading text instead of
        // the default string resource.
        if (!checkHasNet())
            return;
        if (showDialog)
            DialogUtil.showDialog(mContext, loading);
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setUrl(url);
        resultInfo.setBundle(bundle);
        Config.allChannelMap.put(taskId, resultInfo);
        if (BooleanConfig.IS_WORKMAN)
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(mContext, userInfo, paramsXmpp)));
        else if (BooleanConfig.IS_XMPP)
            eventBus.fireEvent("event_send_message", paramsXmpp);
        else if (BooleanConfig.IS_ANDROID_LAN) {
            eventBus.fireEvent("event_send_message", FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(mContext, userInfo, paramsXmpp)));
        } else {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(mContext, R.string.tip_pc_none);
            eventBus.fireEvent(bundle.getString("extra_event_name"), "{'result':false,'msg':'操作超时,请重试','task_id':'xxx'}");
        }
    }


    public void unRegistInject() {
        InjectUtil.unInjectView(this);
        EventInjectUtil.unInject(this);
    }


    /**
     * Common identity fields taken from userInfo; staff_id and operate_staff_id both carry the
     * user's id.
     */
    public JSONObject getBaseParamJsonObject() {
        JSONObject params = new JSONObject();
        params.put("master_id", userInfo.getMaster_id());
        params.put("staff_id", userInfo.getId());
        params.put("operate_from", "androidapp");
        params.put("operate_staff_id", userInfo.getId());
        params.put("operate_user_id", userInfo.getOperate_user_id());
        params.put("from", "androidapp");
        return params;
    }

    /**
     * Envelope the server reads: api path, task id used to match the reply, and the payload under
     * param.
     */
    public JSONObject getBaseJsonObject(String taskId, String api, JSONObject paramsObj) {
        JSONObject params = new JSONObject();
        params.put("api", api);
        params.put("task_id", taskId);
        params.put("param", paramsObj);
        params.put("platform", "cmember");
        params.put("action", "android.api");
        return params;
    }

    protected synchronized void handleReturnData(String event, String result) {
        LogUtil.d(tag, "handleReturnData:" + result);
        eventBus.fireEvent(event, result);

    }


    public void sendBaseMessageOut(JSONObject paramsObj, String event, String api, String uiTag, Bundle bundle, boolean showDialog) {
        // A new random id per call keeps concurrent requests apart in allChannelMap.
        String taskId = UUID.randomUUID().toString();
        JSONObject params = new JSONObject();
        params.put("custom_content", getBaseJsonObject(taskId, api, paramsObj));
        LogUtil.d(tag, "paramsXmpp.toString():" + params.toString());
        // The reply handlers read this entry to know which event to fire; putString is called
        // directly, so bundle must be non-null.
        bundle.putString("extra_event_name", event);
        // The key uiTag + event is what handleBaseReturnOut compares later, so the same uiTag must
        // be passed on both sides.
        outMessageSend(showDialog, uiTag + event, params.toString(), taskId, bundle);
    }


    public void sendBaseMessageOut(JSONObject paramsObj, String loading, String event, String api, String uiTag, Bundle bundle, boolean showDialog) {
        String taskId = UUID.randomUUID().toString();
        JSONObject params = new JSONObject();
        params.put("custom_content", getBaseJsonObject(taskId, api, paramsObj));
        bundle.putString("extra_event_name", event);
        // Unlike the other overload, the outgoing JSON is not logged here.
        outMessageSend(showDialog, loading, uiTag + event, params.toString(), taskId, bundle);
    }

    /**
     * 统一处理返回
     *
     * @param response
     * @param uiTag
     */
    public synchronized  void handleBaseReturnOut(Response response, String uiTag) {
        // A reply without a task id cannot be matched to a request, so it only closes the dialog
        // and toasts the reply's message.
        if (StringUtils.isEmpty(response.getTaskId())) {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(mContext, response.getMsg());
        } else {
            ResultInfo resultInfo = Config.allChannelMap.get(response.getTaskId());
            if (resultInfo == null)
                return;
            Bundle bundle = resultInfo.getBundle();
            if (bundle == null)
                return;
            String event = bundle.getString("extra_event_name");
            // Replies whose stored key belongs to another uiTag or event are ignored, and their
            // entry stays in place for its owner.
            if (Config.allChannelMap.containsKey(response.getTaskId()) && (uiTag + event).equals(Config.allChannelMap.get(response.getTaskId()).getUrl())) {
                DialogUtil.dismissDialog();
                if (response.success) {
                    handleReturnData(event, response.result);
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
                // Removed after handling, so a later reply with the same task id finds no entry
                // and is ignored.
                Config.allChannelMap.remove(response.getTaskId());
            }

        }
    }

    /**
     * 统一处理返回
     *
     * @param response
     * @param uiTag
     */
    public synchronized  void handleBaseReturnOutUnchecked(Response response, String uiTag) {
        // Same matching as handleBaseReturnOut, but without the success check: response.result is
        // fired for failed replies too.
        if (StringUtils.isEmpty(response.getTaskId())) {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(mContext, response.getMsg());
        } else {
            ResultInfo resultInfo = Config.allChannelMap.get(response.getTaskId());
            if (resultInfo == null)
                return;
            Bundle bundle = resultInfo.getBundle();
            if (bundle == null)
                return;
            String event = bundle.getString("extra_event_name");
            if (Config.allChannelMap.containsKey(response.getTaskId()) && (uiTag + event).equals(Config.allChannelMap.get(response.getTaskId()).getUrl())) {
                DialogUtil.dismissDialog();
                handleReturnData(event, response.result);
                Config.allChannelMap.remove(response.getTaskId());
            }

        }
    }
}
