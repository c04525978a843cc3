/*
 * Starts an Alipay payment and reports its outcome. callAliPay runs the blocking payV2 call on a
 * new thread and then posts the result map to a Handler. The handler shows a success or failure
 * toast and fires "alipay_pay_result" with the status code on the injected EventBus.
 */
package com.bellator.psc.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;

import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class AliPayUtil {

    @Inject
    protected EventBus bus;

    private static final int SDK_PAY_FLAG = 1;

    private Context mContext;

    public AliPayUtil(Context mContext) {
        this.mContext = mContext;
        // Fills the @Inject bus that the handler fires on.
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object; that thread must have a Looper, and messages are handled there.
     */
    private Handler mHandler = new Handler(){

        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Fired for both outcomes; a null status becomes the string "null".
                    bus.fireEvent("alipay_pay_result", ""+resultStatus);
                    break;
                }

                default:
                    break;
            }
        };
    };

    /**
     * 调用支付宝支付
     */
    public void callAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context must be an Activity; any other context throws ClassCastException on
                // the worker thread.
                PayTask alipay = new PayTask((Activity)mContext);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the handler's thread, since this runnable runs off it.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }








}
