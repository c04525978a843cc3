/*
 * Runs the paid step of store creation. On start it checks connectivity and asks the server for
 * the price and store count; the reply sets isAccountPay and fills the notice and pay button, or
 * shows the retry view. Tapping pay either opens MerchantCreateChildActivity directly or lets the
 * user pick a pay type, creates a pay order and launches the WeChat or Alipay SDK with the
 * returned sign_str. A reported success triggers a server check whose positive reply opens
 * MerchantCreateChildActivity; thirdPayType and order_sn carry state between these steps.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantaAmountRep;
import com.bellator.psc.main.common.PscConstants;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.Ljlfun;
import com.bellator.psc.view.dialog.PayTypeDialog;

import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantCreateSecondActivity extends BaseActivity {

    private LinearLayout content_ll,request_retry;
    private TextView notice_tv,merchant_pay_tv;
    /**
     * Set from the amount reply's "result" flag; when true the pay button skips payment.
     */
    private boolean isAccountPay;
    /**
     * thirdPayType comes from the dialog and order_sn from the pay order reply; both are sent with
     * the payment check after success.
     */
    private String order_sn,thirdPayType;

    @OnEvent(name = "weixin_pay_result", onBefore = false, ui = true)
    public void handleWeixinPay(String result) {
        // WeChat result codes: "0" starts the server check and shows success, "-2" means
        // cancelled, "-1" means failed; any other value shows nothing.
        if ("0".equals(result)) {
            CommonTask.checkMerchantPayResult(mContext, thirdPayType, order_sn);
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
        } else if ("-2".equals(result)) {
            Toast.makeText(mContext, "操作已取消", Toast.LENGTH_SHORT).show();
        } else if("-1".equals(result)){
            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_second_merchant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    private void initData() {
        // Offline, the content is hidden, the retry view shown and no request is sent.
        boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable();
        if(isNetWorkAvailable){
            content_ll.setVisibility(View.VISIBLE);
            request_retry.setVisibility(View.GONE);
            CommonTask.checkMerchantAmount(mContext);
        }else{
            content_ll.setVisibility(View.GONE);
            request_retry.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        notice_tv = (TextView)findViewById(R.id.notice_tv);
        merchant_pay_tv = (TextView)findViewById(R.id.merchant_pay_tv);
        content_ll = (LinearLayout)findViewById(R.id.content_ll);
        request_retry = (LinearLayout)findViewById(R.id.request_retry);
        merchant_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAccountPay){
                    startActivity(new Intent(mContext,MerchantCreateChildActivity.class).putExtra("extra_status",false));
                }else{
                    PayTypeDialog payTypeDialog = new PayTypeDialog(mContext, R.style.BottomDialog);
                    payTypeDialog.setPayTypeListener(new PayTypeDialog.PayTypeListener() {
                        @Override
                        public void payTypeSelect(String type) {
                             // The chosen type is stored before ordering, because getPayOrderRep
                             // ignores replies while it is null and uses it to choose the SDK.
                             thirdPayType = type;
                            CommonTask.createMerchantPayOrder(mContext,type);
                        }
                    });
                    payTypeDialog.show();
                }
            }
        });
    }

    @OnEvent(name = "merchant_check_amount_event", onBefore = false, ui = true)
    public void checkAmountEvent(String response) {
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The reply's result flag alone decides isAccountPay, even when data is missing.
                isAccountPay = jsonObject.optBoolean("result");
                MerchantaAmountRep amountRep = FastJsonUtil.model(response, MerchantaAmountRep.class);
                if(amountRep.getData()!=null){
                    // The count is shown plus one, as the store about to be created: a num of 2
                    // shows store 3.
                    notice_tv.setText("开始第 "+(amountRep.getData().getNum()+1)+" 家门店创建！");
                    // Price arrives as a string, is parsed to a double and passed through
                    // Ljlfun.getRounding before display.
                    merchant_pay_tv.setText("支付￥"+ Ljlfun.getRounding(Double.parseDouble(amountRep.getData().getPrice()))+"");
                    content_ll.setVisibility(View.VISIBLE);
                    request_retry.setVisibility(View.GONE);
                }else{
                    content_ll.setVisibility(View.GONE);
                    request_retry.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            content_ll.setVisibility(View.GONE);
            request_retry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付结果查询的返回 成功后进入第三页
     */
    @OnEvent(name = "merchant_pay_result_event", onBefore = false, ui = true)
    public void checkPayResultRep(String response) {
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean result = jsonObject.optBoolean("result");
                // Only a true result advances; a false or malformed reply leaves the user here
                // with no message.
                if(result){
                    startActivity(new Intent(mContext,MerchantCreateChildActivity.class).putExtra("extra_status",false));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnEvent(name = "merchant_pay_order_event", onBefore = false, ui = true)
    public void getPayOrderRep(String payOrder) {
        // 只有选了支付方式、发起支付订单的界面处理返回
        if(!TextUtils.isEmpty(payOrder) && thirdPayType != null){
            try {
                JSONObject jsonObject = new JSONObject(payOrder);
                boolean result = jsonObject.optBoolean("result");
                if(result){
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Kept for checkMerchantPayResult once the SDK reports success.
                    order_sn = data.optString("order_sn");
                    // Exactly "wxpay" reads sign_str as a JSON object of WeChat fields; any other
                    // type reads it as a plain string for Alipay.
                    if(thirdPayType.equals("wxpay")){
                        callWxPay(data.optJSONObject("sign_str"));
                    }else{
                       callAliPay(data.optString("sign_str"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void callWxPay(JSONObject payJson) throws JSONException {
            // Registers the app id before sending; each field is copied from sign_str with
            // getString, so a missing field throws JSONException, caught in getPayOrderRep.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, PscConstants.getAppID(),false);
            api.registerApp(PscConstants.getAppID());
            PayReq req = new PayReq();
            req.appId = payJson.getString("appid");
            req.partnerId = payJson.getString("partnerid");
            req.prepayId = payJson.getString("prepayid");
            req.nonceStr = payJson.getString("noncestr");
            req.timeStamp = payJson.getString("timestamp");
            req.packageValue = payJson.getString("package");
            req.sign = payJson.getString("sign");
            req.extData = "app data";
            api.sendReq(req);
    }


    /**
     * Created on the main thread with the activity, so handleMessage runs there and can show
     * toasts after payV2 returns on the worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Success uses the same server check as WeChat, with the stored pay type and order
                // number.
                CommonTask.checkMerchantPayResult(mContext, thirdPayType, order_sn);
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
            // 本地处理支付结果
            bus.fireEvent("alipay_pay_result",resultStatus+"");
        }
    };



    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its result
     * map to handler as msg.obj.
     */
    private void callAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity)mContext);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
