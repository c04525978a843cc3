package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.bellator.psc.main.activity.PscPaySuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 19: the cashier — WeChat and Alipay answer unpaid, the balance pays. */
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
