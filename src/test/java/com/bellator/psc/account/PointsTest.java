/*
 * Checks points end to end. A new shop shows 0 points. An order paid from the balance is shipped
 * on the backend, then received through the app's order screens, which awards 12 points. The test
 * then checks the points screen total, the detail list under its pay and income tabs, and the
 * rules page.
 */
package com.bellator.psc.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.activity.MainPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Points: a new user has no points; receiving an order earns one for each whole yuan paid; details and rules. */
public class PointsTest extends AppTest {

    @Test
    public void pointsAndDetails() throws Exception {
        MainPageActivity home = Session.withShop(backend, "13800000025", "积分小店");
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        TextView total = home.findViewById(R.id.tv_psc_mine_point);
        // A new user's total must read exactly "0" once [Mine] loads.
        waitFor(() -> "0".equals(total.getText().toString()));

        // 7 jin of potatoes, 12.60 paid from the balance, shipped; received from 待收货 → 12 points
        backend.setBalance("13800000025", 100);
        // 7 units at 1.80 give 12.60, paid from the 100 balance; ship moves the order to the
        // awaiting-receipt list.
        backend.ship(Session.payOrderFromBalance(backend, BooleanConfig.getLoginToken(home), 106, "10601", 7));
        home.findViewById(R.id.rl_psc_mine_order_wait_accept).performClick();
        Activity orders = follow(home);
        RecyclerView list = orders.findViewById(R.id.rv_item_content);
        Session.waitShown(list, "12.60");
        // Only one order exists, so position 0 is the one just shipped.
        View row = list.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.ll_psc_order_container).performClick();
        Activity child = follow(orders);
        Session.waitShown(child.getWindow().getDecorView(), "12.60");
        child.findViewById(R.id.tv_psc_order_pay_top_type).performClick();
        // The order screen finishes once receipt is confirmed, then opens the result screen.
        waitFor(child::isFinishing);
        Activity received = follow(child);
        // Points count whole yuan only, so 12.60 earns 12.
        Session.waitShown(received.findViewById(R.id.tv_psc_pay_suc_point), "获取12积分");
        received.findViewById(R.id.tv_psc_pay_suc_point_get).performClick();   // claiming answers the same, credits nothing more
        waitFor(() -> "领取积分成功！".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.ll_psc_mine_credit).performClick();
        Activity points = follow(home);
        TextView pointTotal = points.findViewById(R.id.tv_psc_point);
        // The points total shows 12, not 24, so claiming added nothing.
        waitFor(() -> "12".equals(pointTotal.getText().toString()));

        points.findViewById(R.id.fl_psc_point_detail).performClick();
        Activity detail;
        synchronized (backend) {   // the income page is still on its way when the pay tab is chosen
            detail = follow(points);
            detail.findViewById(R.id.rb_pay).performClick();
        }
        letRepliesLand();
        // The +12 entry is income, so the pay tab must not list it.
        assertFalse(shownText(detail.findViewById(R.id.rv_point)).contains("+12"));
        detail.findViewById(R.id.rb_income).performClick();
        Session.waitShown(detail.findViewById(R.id.rv_point), "+12");
        Session.waitShown(detail.findViewById(R.id.rv_point), "确认收货");

        points.findViewById(R.id.tv_psc_point_rule).performClick();
        Activity rule = follow(points);
        assertFalse(rule.isFinishing());
        // The rules page shows its title and rule text joined by " | ".
        assertTrue(shownText(rule.getWindow().getDecorView()).contains("积分规则 | 确认收货后，按订单实付金额每满1元得1积分"));
    }
}
