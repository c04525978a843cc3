package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCartOrderActivity;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Checkout — totals, the coupon picked for the goods, the pay-type choice, submission. */
public class CheckoutTest extends ShopTest {

    @Test
    public void checkoutWithCouponAndPayType() throws Exception {
        loginShop();
        storeAddress();
        call("SCMClientVoucher/getVoucher", "voucher_id", "1");   // 满100减10, all goods
        call("SCMClientVoucher/getVoucher", "voucher_id", "2");   // 生鲜满50减5, vegetables only
        addToCart(101, 2);   // rice 2 × 52.00
        addToCart(105, 4);   // greens 4 × 3.50
        PscCartOrderActivity order = toCheckout();
        // the greens (14.00) do not reach the vegetable coupon; the 10 off coupon is picked
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_cart_order_pay_real)).contains("108.00"));
        assertEquals("118.00", ((android.widget.TextView) order.findViewById(R.id.tv_cart_order_goods_total)).getText().toString());
        assertTrue(shownText(order.findViewById(R.id.tv_cart_order_goods_coupon)).contains("10.00"));

        // the coupon dialog: dropping the coupon gives the full total back, picking it again takes it off
        chooseCoupon(order);
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_cart_order_pay_real)).contains("118.00"));
        chooseCoupon(order);
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_cart_order_pay_real)).contains("108.00"));

        // pay type: cash on delivery is offered (getPayType hdfk), then back to online
        order.findViewById(R.id.tv_psc_cart_pay_type).performClick();
        // the pay types are asked by a presenter that only the event bus holds; collections run meanwhile
        waitFor(() -> {
            System.gc();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rg_cashier_pay_type) != null;
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        ((RadioGroup) pay.findViewById(R.id.rg_cashier_pay_type)).check(R.id.rb_psc_cashier_online);
        pay.findViewById(R.id.tv_psc_pay_sure).performClick();

        PscCashierActivity cashier = submit(order);
        assertTrue(shownText(cashier.findViewById(R.id.tv_psc_cashier_total_pay)).contains("108.00"));
        List<JsonObject> orders = mine("SCMClientOrder");
        JsonObject stored = orders.get(orders.size() - 1);
        assertEquals("10800", stored.get("total_real_price").getAsString());   // fen
        assertEquals("unpaid", stored.get("status").getAsString());
        assertEquals(0, cartRows());
        // the coupon is used up: the next checkout of the same goods gets none
        JsonObject left = call("SCMClientVoucher/getMyVoucherList", "type", "1");
        assertEquals(1, left.getAsJsonArray("data").size());
        assertEquals("生鲜满50减5", left.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** Opens the coupon dialog, toggles the (only) available coupon and confirms. */
    private static void chooseCoupon(PscCartOrderActivity order) {
        order.findViewById(R.id.tv_cart_order_goods_coupon_total).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        row(coupons.findViewById(R.id.rv_coupon_able), 0).findViewById(R.id.ct_psc_coupon_action).performClick();
        coupons.findViewById(R.id.tv_psc_coupon_action).performClick();
        idle();
    }
}
