package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.bellator.psc.main.activity.PscPaySuccessActivity;
import com.bellator.psc.main.common.PscConstants;
import com.bellator.psc.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cashier — WeChat and Alipay answer unpaid, the balance pays. */
public class CashierTest extends ShopTest {

    @Test
    public void payAtCashier() throws Exception {
        String mobile = loginShop();
        storeAddress();
        addToCart(103, 1);   // peanut oil 89.00
        backend.setBalance(mobile, 200);
        final PscCashierActivity cashier = submit(toCheckout());
        waitFor(() -> shownText(cashier.findViewById(R.id.tv_cashier_amount)).contains("200.00"));
        RecyclerView payTypes = cashier.findViewById(R.id.rv_pay);

        // Alipay: the stand-in answers not paid; the cashier stays and the order stays unpaid
        pick(payTypes, 2);
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat: no WeChat app, so nothing is paid
        pick(payTypes, 1);
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cashier.isFinishing());
        JsonObject order = lastOrder();
        assertEquals("unpaid", order.get("status").getAsString());
        List<JsonObject> online = mine("SCMMerchantOrder");
        assertEquals(2, online.size());
        assertEquals("unpaid", online.get(1).get("status").getAsString());
        assertEquals(200, backend.balance(mobile), 0.001);

        // the balance pays
        pick(payTypes, 0);
        assertTrue(shownText(cashier.findViewById(R.id.tv_psc_cashier_to_pay)).contains("89.00"));
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        waitFor(cashier::isFinishing);
        PscPaySuccessActivity done = follow(cashier);
        assertEquals(111, backend.balance(mobile), 0.001);
        order = lastOrder();
        assertEquals("2", order.get("pay_status").getAsString());
        assertEquals("audit", order.get("status").getAsString());
        assertFalse(shownText(done.getWindow().getDecorView()).isEmpty());
    }

    /** WeChat answers the cashier's WeChat payment through WXPayEntryActivity: cancelled, then paid. */
    @Test
    public void weChatAnswersCashier() throws Exception {
        loginShop();
        storeAddress();
        addToCart(103, 1);
        final PscCashierActivity cashier = submit(toCheckout());
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick(); // WeChat is preselected
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // cancelled in WeChat: the cashier says so and stays
        assertTrue(fromWeChat(-2).isFinishing());
        waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cashier.isFinishing());
        // paid in WeChat: the cashier's success path opens the success screen
        assertTrue(fromWeChat(0).isFinishing());
        waitFor(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cashier.isFinishing());
        PscPaySuccessActivity done = follow(cashier);
        assertFalse(shownText(done.getWindow().getDecorView()).isEmpty());
    }

    /** WeChat's pay response, sent through the OpenSDK's channel as WeChat sends it, opened as the system would. */
    private static Activity fromWeChat(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.bellator.psc";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + PscConstants.getAppID();
        args.bundle = bundle;
        args.launchMode = 0; // a plain startActivity, not a PendingIntent
        final Intent[] sent = new Intent[1];
        assertTrue(MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.application) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args));
        return open(sent[0]);
    }

    /** Taps a pay type row (0 balance, 1 WeChat, 2 Alipay). */
    private static void pick(RecyclerView payTypes, int position) {
        row(payTypes, position).findViewById(R.id.cb_psc_cashier_pay_type_amount).performClick();
        idle();
    }

    static JsonObject lastOrder() {
        List<JsonObject> orders = mine("SCMClientOrder");
        return orders.get(orders.size() - 1);
    }
}
