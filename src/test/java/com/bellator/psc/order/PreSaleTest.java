package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.bellator.psc.main.activity.PscOrderPreDetailActivity;
import com.bellator.psc.main.activity.PscOrderPreSaleActivity;
import com.bellator.psc.main.activity.PscOrderPreSaleCenterActivity;
import com.bellator.psc.main.activity.PscPaySuccessActivity;
import com.bellator.psc.main.activity.PscPreSaleActivity;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 21: pre-sale — the pre-sale list, a pre-sale order paying its first part from the balance, my pre-sale orders. */
public class PreSaleTest extends ShopTest {

    @Test
    public void buyPreSale() throws Exception {
        String mobile = loginShop();
        storeAddress();
        backend.setBalance(mobile, 200);
        final PscPreSaleActivity list = (PscPreSaleActivity) open(new Intent(RuntimeEnvironment.application, PscPreSaleActivity.class));
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("鲜鸡蛋"));

        // the product screen's pre-sale dialog passes the pre-sale with the amount chosen: 2 boxes
        JsonObject sale = call("SCMClientPreSale/getList").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        PscPreSaleBean bean = new Gson().fromJson(sale, PscPreSaleBean.class);
        bean.setBuy_num(2);
        final PscOrderPreSaleActivity order = (PscOrderPreSaleActivity) open(new Intent(RuntimeEnvironment.application,
                PscOrderPreSaleActivity.class).putExtra("extra_psc_bean", bean));
        // 2 × 150.00, 30% now
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_prepay_price)).contains("90.0"));
        assertTrue(shownText(order.findViewById(R.id.tv_psc_tail_price)).contains("210.0"));
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_cart_address)).contains("体育西路"));
        PscCashierActivity cashier = submit(order);
        waitFor(() -> shownText(cashier.findViewById(R.id.tv_cashier_amount)).contains("200.00"));
        assertTrue(shownText(cashier.findViewById(R.id.tv_psc_cashier_to_pay)).contains("90.00"));
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        waitFor(cashier::isFinishing);
        PscPaySuccessActivity done = follow(cashier);
        assertEquals(110, backend.balance(mobile), 0.001);
        final JsonObject stored = mine("SCMClientPreSaleOrder").get(0);
        assertEquals("2", stored.get("order_status").getAsString());   // paid, to deliver
        assertEquals(2, stored.get("num").getAsInt());

        // my pre-sale orders: the going tab lists it, its detail shows it
        final PscOrderPreSaleCenterActivity centre = (PscOrderPreSaleCenterActivity) open(new Intent(RuntimeEnvironment.application,
                PscOrderPreSaleCenterActivity.class).putExtra("extra_psc_status", PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getType()));
        final RecyclerView mineList = centre.findViewById(R.id.rv_item_content);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) mineList.getAdapter()).getData().size() == 1);
        row(mineList, 0).findViewById(R.id.ll_psc_order_container).performClick();
        final PscOrderPreDetailActivity detail = follow(centre);
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains(stored.get("sn").getAsString()));
    }
}
