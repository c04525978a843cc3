/*
 * Buys a pre-sale product with a balance of 200: from the pre-sale list to its product screen, the
 * amount dialog raised to 2, the pre-sale order screen with its first part and remainder, the
 * cashier paying the first part, then the pre-sale order centre and detail. A second test makes an
 * unpaid pre-sale order straight through the backend and cancels it from its detail screen. Both
 * check the screens against this user's SCMClientPreSaleOrder records.
 */
package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.bellator.psc.main.activity.PscOrderPreDetailActivity;
import com.bellator.psc.main.activity.PscOrderPreSaleActivity;
import com.bellator.psc.main.activity.PscOrderPreSaleCenterActivity;
import com.bellator.psc.main.activity.PscPaySuccessActivity;
import com.bellator.psc.main.activity.PscPreSaleActivity;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pre-sale — the pre-sale list, its product's pre-sale dialog, a pre-sale order paying its first part from the balance, my pre-sale orders. */
public class PreSaleTest extends ShopTest {

    @Test
    public void buyPreSale() throws Exception {
        String mobile = loginShop();
        storeAddress();
        backend.setBalance(mobile, 200);
        final PscPreSaleActivity list = (PscPreSaleActivity) open(new Intent(RuntimeEnvironment.application, PscPreSaleActivity.class));
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("鲜鸡蛋"));

        // its product screen: buying opens the pre-sale dialog, which passes the amount chosen (2 boxes) on
        list.findViewById(R.id.tv_psc_good_join).performClick();
        // Joining from the list starts the product screen, whose text marks it as a pre-sale
        // product.
        final PscProductDetailActivity product = follow(list);
        waitFor(() -> shownText(product.getWindow().getDecorView()).contains("预售商品,依次发货"));
        product.findViewById(R.id.ll_psc_gd_to_buy).performClick();
        final Dialog amount = ShadowDialog.getLatestDialog();
        final TextView num = amount.findViewById(R.id.tv_goods_num);
        // The tap sits inside the polled condition, so it repeats until the counter reads 2; taps
        // made before the buttons work change nothing.
        waitFor(() -> {   // the buttons work once the pre-order has answered
            amount.findViewById(R.id.iv_goods_add).performClick();
            return "2".equals(num.getText().toString());
        });
        amount.findViewById(R.id.tv_psc_confirm).performClick();
        final PscOrderPreSaleActivity order = follow(product);
        // 2 × 150.00, 30% now
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_prepay_price)).contains("90.0"));
        assertTrue(shownText(order.findViewById(R.id.tv_psc_tail_price)).contains("210.0"));
        // The stored default address must reach the order screen before submitting.
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_cart_address)).contains("体育西路"));
        PscCashierActivity cashier = submit(order);
        waitFor(() -> shownText(cashier.findViewById(R.id.tv_cashier_amount)).contains("200.00"));
        // The cashier shows the 200.00 balance and offers to pay the 90.00 first part.
        assertTrue(shownText(cashier.findViewById(R.id.tv_psc_cashier_to_pay)).contains("90.00"));
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        waitFor(cashier::isFinishing);
        PscPaySuccessActivity done = follow(cashier);
        // 200 − 90 leaves 110 on the balance.
        assertEquals(110, backend.balance(mobile), 0.001);
        final JsonObject stored = mine("SCMClientPreSaleOrder").get(0);
        assertEquals("2", stored.get("order_status").getAsString());   // paid, to deliver
        // The stored order keeps the 2 boxes chosen in the dialog.
        assertEquals(2, stored.get("num").getAsInt());

        // my pre-sale orders: the going tab lists it, its detail shows it
        final PscOrderPreSaleCenterActivity centre = (PscOrderPreSaleCenterActivity) open(new Intent(RuntimeEnvironment.application,
                PscOrderPreSaleCenterActivity.class).putExtra("extra_psc_status", PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getType()));
        final RecyclerView mineList = centre.findViewById(R.id.rv_item_content);
        // The going tab lists the one order once its load lands.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) mineList.getAdapter()).getData().size() == 1);
        row(mineList, 0).findViewById(R.id.ll_psc_order_container).performClick();
        final PscOrderPreDetailActivity detail = follow(centre);
        // The detail must show the order's sn from the stored record.
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains(stored.get("sn").getAsString()));
    }

    @Test
    public void cancelUnpaidPreSaleOrder() throws Exception {
        loginShop();
        // Pre-sale 1, one box, made with the user's token; the reply's presale_order_id names the
        // new order.
        String id = call("SCMClientPreSale/createOrder", "data[id]", "1", "data[num]", "1", "data[address]", "体育西路")
                .getAsJsonObject("data").get("presale_order_id").getAsString();
        // The detail is opened straight on the order: going as the secondary state, 1 as the
        // state, and the order id.
        PscOrderPreDetailActivity detail = (PscOrderPreDetailActivity) open(new Intent(RuntimeEnvironment.application, PscOrderPreDetailActivity.class)
                .putExtra("extra_psc_status_sec", PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getType()).putExtra("extra_psc_status", 1).putExtra("extra_id", id));
        detail.findViewById(R.id.tv_psc_order_cancel).performClick();
        // The cancel dialog is submitted without picking a reason.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_psc_cancel_order_submit).performClick();
        waitFor(detail::isFinishing);
        // The user's only pre-sale order is now cancelled.
        assertEquals("cancel", mine("SCMClientPreSaleOrder").get(0).get("status").getAsString());
    }
}
