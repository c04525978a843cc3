/*
 * Follows a shop user's orders through the order centre. Two checkouts give an unpaid 52.00 order
 * and an 89.00 order, which a backend call pays from the balance. The test then checks which
 * orders each state tab lists, switches tabs while a load is still pending, opens a detail,
 * cancels the unpaid order with a reason, re-orders it, and receives the paid order once it is
 * shipped. orders opens the centre on one state and waits for a given count; order finds one of
 * this user's records by id.
 */
package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellator.psc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.main.activity.PscCartActivity;
import com.bellator.psc.main.activity.PscOrderAcceptSucActivity;
import com.bellator.psc.main.activity.PscOrderCenterActivity;
import com.bellator.psc.main.activity.PscOrderDetailActivity;
import com.bellator.psc.main.activity.PscOrderDetailChildActivity;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Orders — lists by state, detail, cancel with a reason, re-order, sub-order receipt. */
public class OrdersTest extends ShopTest {

    @Test
    public void trackOrders() throws Exception {
        String mobile = loginShop();
        storeAddress();
        addToCart(101, 1);
        submit(toCheckout());
        // lastOrder is the user's newest order, so each id is read right after its own submit,
        // before the next order exists.
        String unpaid = CashierTest.lastOrder().get("id").getAsString();
        addToCart(103, 1);
        submit(toCheckout());
        String paid = CashierTest.lastOrder().get("id").getAsString();
        // 100 covers the 89.00 order, paid here through the backend rather than the cashier
        // screen.
        backend.setBalance(mobile, 100);
        call("SCMMerchantOrder/createPayOrderV2", "id", paid, "payType", "UserAmount", "from", "order");

        // the state tabs list only their orders
        PscOrderCenterActivity all = orders(PscOrderState.ORDER_ALL, 2);
        PscOrderCenterActivity waitPay = orders(PscOrderState.ORDER_WAIT_PAY, 1);
        assertTrue(shownText(list(waitPay)).contains("52.00"));
        PscOrderCenterActivity waitDeliver = orders(PscOrderState.ORDER_WAIT_DELIVER, 1);
        assertTrue(shownText(list(waitDeliver)).contains("89.00"));
        PscOrderCenterActivity switched;
        synchronized (backend) {   // 待发货 is chosen while the orders of 全部 are still on their way
            switched = (PscOrderCenterActivity) open(new Intent(RuntimeEnvironment.application, PscOrderCenterActivity.class));
            RecyclerView tabs = switched.findViewById(R.id.rv_item_top);
            // Scrolling first lets row lay out position 2, since findViewByPosition finds only
            // laid-out rows.
            tabs.scrollToPosition(2);
            row(tabs, 2).findViewById(R.id.tv_order_name).performClick();
        }
        letRepliesLand();
        // One order means the tab chosen last decides the list; the two of the first load would
        // give two.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list(switched).getAdapter()).getData().size());

        // main order detail
        row(list(all), 1).findViewById(R.id.ll_psc_order_main_container).performClick();
        final PscOrderDetailActivity detail = follow(all);
        // The detail must show the order_sn of the user's first stored order, the one expected at
        // row 1.
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains(mine("SCMClientOrder").get(0).get("order_sn").getAsString()));

        // cancel the unpaid order with a reason
        row(list(waitPay), 0).findViewById(R.id.tv_psc_order_btn_one).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView reasonList = reasons.findViewById(R.id.rv_psc_reason);
        // Row 4 of the reason list is tapped; the stored cancel_reason is that reason followed by
        // a comma.
        row(reasonList, 4).findViewById(R.id.tv_psc_reason_name).performClick();
        reasons.findViewById(R.id.tv_psc_cancel_order_submit).performClick();
        waitFor(() -> "cancel".equals(order(unpaid).get("status").getAsString()));
        assertEquals("不想要了,", order(unpaid).get("cancel_reason").getAsString());
        // Zero takes the sleeping branch of orders.
        orders(PscOrderState.ORDER_WAIT_PAY, 0);

        // re-order the cancelled one: the cart opens
        PscOrderCenterActivity cancelled = orders(PscOrderState.ORDER_CANCEL, 1);
        // The second button of a cancelled order re-orders: the centre finishes and starts the
        // cart.
        row(list(cancelled), 0).findViewById(R.id.tv_psc_order_btn_two).performClick();
        waitFor(cancelled::isFinishing);
        assertEquals(PscCartActivity.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());

        // the supplier ships; the sub-order is received
        backend.ship(paid);
        PscOrderCenterActivity waitAccept = orders(PscOrderState.ORDER_WAIT_ACCEPT, 1);
        row(list(waitAccept), 0).findViewById(R.id.ll_psc_order_container).performClick();
        final PscOrderDetailChildActivity child = follow(waitAccept);
        waitFor(() -> shownText(child.getWindow().getDecorView()).contains("89.00"));
        // This button confirms receipt; the child screen finishes, starts the accept-success
        // screen, and the order turns done.
        child.findViewById(R.id.tv_psc_order_pay_top_type).performClick();
        waitFor(child::isFinishing);
        PscOrderAcceptSucActivity received = follow(child);
        assertEquals("done", order(paid).get("status").getAsString());
        orders(PscOrderState.ORDER_DONE, 1);
    }

    /** Opens the order centre on a state and waits for its list to hold n orders. */
    private static PscOrderCenterActivity orders(PscOrderState state, final int n) throws Exception {
        // The state goes in by its type value under extra_psc_status.
        Intent intent = new Intent(RuntimeEnvironment.application, PscOrderCenterActivity.class).putExtra("extra_psc_status", state.getType());
        final PscOrderCenterActivity screen = (PscOrderCenterActivity) open(intent);
        if (n == 0) {
            // 300 ms is a fixed allowance, not a wait on any reply.
            Thread.sleep(300); // an empty list is empty before its load too
        }
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData().size() == n);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_item_content);
    }

    private static JsonObject order(String id) {
        for (JsonObject o : mine("SCMClientOrder")) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        // Null when no record of this user has the id.
        return null;
    }
}
