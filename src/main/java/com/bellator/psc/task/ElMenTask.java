/*
 * Fetches checkout details for a seat or order and resets order weights. When BooleanConfig.IS_LAN
 * is set, each operation runs a direct HTTP call in a background task; otherwise it sends a
 * message through BaseTask. Message replies arrive on event_receive_message. The two @OnEvent
 * handlers keep only responses whose task id maps to their own key (a URL constant plus
 * "elemtask") and remove the entry once it is handled. Both paths end by firing checkout_detail or
 * revise_weight on the event bus, unless the hosting Activity has finished.
 */
package com.bellator.psc.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.TaskUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;

import java.util.UUID;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.NetworkUtils;

import org.json.JSONException;

public class ElMenTask extends BaseTask {
    private String tag = "ElMenTask";


    public ElMenTask(Context context) {
        super(context);
    }


    /**
     * 获取结账单详情
     *
     * @param seatId
     * @param orderId
     */
    public void getCheckOutDetail(String seatId, String orderId) {
        // Returns silently, without the toast that checkHasNet would show.
        if (!NetworkUtils.isNetworkAvailable())
            return;

        if (BooleanConfig.IS_LAN)
            TaskUtils.executeAsyncTask(new CheckOutDetailTask(), seatId, orderId, "one");
        else {
            getCheckOutDetailOut(seatId, orderId);
        }
    }

    private void getCheckOutDetailOut(String seatId, String orderId) {
        String taskId = UUID.randomUUID().toString();
        JSONObject data = getBaseParamJsonObject();
        data.put("seat_id", seatId);
        data.put("view_mode", "one");
        // A null or empty order id is sent as an empty string.
        data.put("order_id", StringUtils.isEmpty(orderId) ? "" : orderId);

        JSONObject paramsXmpp = new JSONObject();
        paramsXmpp.put("custom_content", getBaseJsonObject(taskId, "/android_app/Order/seatOrderView", data));

        // Passes a null bundle; the key is a URL constant plus "elemtask" rather than uiTag +
        // event, so only handleCheckOutDetailOut will match it.
        outMessageSend(false, UrlConfig.android_app_Order_seatOrderView + "elemtask", paramsXmpp.toString(), taskId, null);
    }

    /**
     * 处理结账单明细
     *
     * @param response
     */
    @OnEvent(name = "event_receive_message", onBefore = false, ui = true)
    public void handleCheckOutDetailOut(Response response) {
        // Returns early for replies with no task id, with an unknown id, or whose stored key
        // differs; those replies are left for other listeners.
        if (StringUtils.isEmpty(response.getTaskId()) || !Config.allChannelMap.containsKey(response.getTaskId())
                || !(UrlConfig.android_app_Order_seatOrderView + "elemtask").equals(Config.allChannelMap.get(response.getTaskId()).getUrl()))
            return;
        // The entry is removed before the result is handled, so a repeat reply with the same id is
        // ignored.
        Config.allChannelMap.remove(response.getTaskId());
        DialogUtil.dismissDialog();
        if (response.success) {
            handleCheckOutDetail(response.result);
        } else {
            ToastUtil.showToast(mContext, response.getMsg());
        }

    }

    private void handleCheckOutDetail(String result) {
        // mContext is cast to Activity, so this object needs an Activity context; results for a
        // finished screen are dropped.
        if (CommonUtils.isActivityFinished((Activity) mContext))
            return;
        LogUtil.d(tag, "handleCheckOutDetail:" + result);
        eventBus.fireEvent("checkout_detail", result);
    }


    public void updateWeightZero(String orderId) {
        if (BooleanConfig.IS_LAN)
            TaskUtils.executeAsyncTask(new UpdateWeightTask(), orderId);
        else {
            try {
                sendWorkManUpdateWeight(orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void handleUpdateCheckWeight(String result) {
        if (CommonUtils.isActivityFinished((Activity) mContext))
            return;
        LogUtil.d(tag, "handleUpdateCheckWeight:" + result);
        eventBus.fireEvent("revise_weight", result);

    }

    /**
     * 发送WorkMan修改重量
     *
     * @param orderId
     */
    private void sendWorkManUpdateWeight(String orderId) throws JSONException {
        String taskId = UUID.randomUUID().toString();
        JSONObject params = new JSONObject();
        JSONObject paramsObject = new JSONObject();
        // Builds the envelope by hand rather than with getBaseJsonObject; the payload carries
        // device_sid, master_id, staff_id and the order id as order_data, without the other common
        // fields.
        paramsObject.put("api", "/android_app/OrderCheckout/updateCOrderGoodsWeight");
        JSONObject data = new JSONObject();
        data.put("device_sid", userInfo.getDevice_sn());
        data.put("master_id", userInfo.getMaster_id());
        data.put("staff_id", userInfo.getId());
        data.put("order_data", orderId);
        paramsObject.put("task_id", taskId);
        paramsObject.put("param", data);
        paramsObject.put("platform", "cmember");
        paramsObject.put("action", "android.api");
        params.put("custom_content", paramsObject);
        // Shows the default loading dialog, which handleUpdateCheckWeightWorkMan dismisses when
        // the matching reply arrives.
        outMessageSend(true, UrlConfig.URL_WEIGHT_REVISE + "elemtask", params.toString(), taskId, null);
    }


    /**
     * 处理来自WorkMan消息
     *
     * @param response
     */
    @OnEvent(name = "event_receive_message", onBefore = false, ui = true)
    public void handleUpdateCheckWeightWorkMan(Response response) {
        // Unlike handleCheckOutDetailOut, a reply with no task id here closes the dialog and
        // toasts the reply's message.
        if (StringUtils.isEmpty(response.getTaskId())) {
            DialogUtil.dismissDialog();
            ToastUtil.showToast(mContext, response.getMsg());
        } else {
            if (Config.allChannelMap.containsKey(response.getTaskId()) && (UrlConfig.URL_WEIGHT_REVISE + "elemtask").equals(Config.allChannelMap.get(response.getTaskId()).getUrl())) {
                LogUtil.e(tag, "handleUpdateCheckWeightWorkMan:" + response.result);
                DialogUtil.dismissDialog();
                if (response.success) {
                    handleUpdateCheckWeight(response.result);
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
                Config.allChannelMap.remove(response.getTaskId());
            }
        }
    }

    class CheckOutDetailTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Arguments arrive in the order getCheckOutDetail passes them: seat id, order id, view
            // mode.
            return OkHttpUtilUsage.getCheckoutDetail(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            DialogUtil.dismissDialog();
            if (!StringUtils.isEmpty(s))
                handleCheckOutDetail(s);
        }
    }

    class UpdateWeightTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown only on the LAN path; onPostExecute closes it whatever the result.
            DialogUtil.showDialog(mContext, "修改中");
        }

        @Override
        protected String doInBackground(String... params) {
            return OkHttpUtilUsage.updateCheckWeight(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            DialogUtil.dismissDialog();
            // An empty result still closes the dialog, but no event fires.
            if (!StringUtils.isEmpty(s))
                handleUpdateCheckWeight(s);
        }
    }


}
