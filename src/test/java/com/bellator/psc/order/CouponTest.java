/*
 * Drives the coupon screens for a logged-in shop user: my coupons leads to the coupon centre, the
 * first coupon is taken, and a second tap is refused. A fresh my-coupons screen then lists the one
 * coupon, an order placed straight through the backend uses it, and the used and unused tabs are
 * switched to see it move. Both screens keep their list in the same RecyclerView, so list and
 * count serve each of them.
 */
package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCouponCenterActivity;
import com.bellator.psc.main.activity.PscCouponMineActivity;
import com.bellator.psc.main.bean.voucher.PscVoucher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Coupons — the centre hands them out once, mine lists them by state (unused, used). */
public class CouponTest extends ShopTest {

    @Test
    public void receiveAndListCoupons() throws Exception {
        loginShop();
        final PscCouponMineActivity mine = (PscCouponMineActivity) open(new Intent(RuntimeEnvironment.application, PscCouponMineActivity.class));
        mine.findViewById(R.id.tv_psc_coupon_center).performClick();
        final PscCouponCenterActivity centre = follow(mine);
        // The centre starts empty and fills when its load lands, so the count is polled until both
        // coupons are there.
        waitFor(() -> count(centre) == 2);
        row(list(centre), 0).findViewById(R.id.tv_psc_coupon_action).performClick();
        waitFor(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> ((PscVoucher) ((BaseQuickAdapter<?, ?>) list(centre).getAdapter()).getItem(0)).isIs_received());   // is_allow false: taken
        // received once only: the centre now marks it
        row(list(centre), 0).findViewById(R.id.tv_psc_coupon_action).performClick();
        // The toast is read right after the tap with no wait, so the refusal must come from the
        // row's own state.
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // Still one record for this user: the second tap stored nothing.
        assertEquals(1, mine("SCMClientMyVoucher").size());

        // A new screen, so its list is built after the coupon was taken.
        final PscCouponMineActivity again = (PscCouponMineActivity) open(new Intent(RuntimeEnvironment.application, PscCouponMineActivity.class));
        waitFor(() -> count(again) == 1);
        assertTrue(shownText(row(list(again), 0)).contains("满100减10"));
        assertTrue(shownText(row(list(again), 0)).contains("满100可用"));

        // an order uses it: it moves from unused to used
        List<JsonObject> got = mine("SCMClientMyVoucher");
        // 2 × 52.00 of rice is 104.00; the 10 off of the taken coupon leaves the 94.00 checked
        // below, which shows the order applied it.
        JsonObject placed = call("SCMClientOrder/addOrder", "products[0][product_id]", "101", "products[0][buy_number]", "2",
                "consignee[name]", "张三", "pay_type", "1", "voucher_id", got.get(0).get("id").getAsString());
        assertEquals("94.00", placed.getAsJsonObject("data").get("total_real_price").getAsString());
        ((RadioButton) again.findViewById(R.id.rb_psc_coupon_mine_used)).setChecked(true);
        waitFor(() -> count(again) == 1);
        ((RadioButton) again.findViewById(R.id.rb_psc_coupon_mine_wait_use)).setChecked(true);
        waitFor(() -> count(again) == 0);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_psc_coupon);
    }

    /**
     * Counts the adapter's data, not laid-out rows, so no layout pass is needed.
     */
    private static int count(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData().size();
    }
}
