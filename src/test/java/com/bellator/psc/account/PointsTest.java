package com.bellator.psc.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.MainPageActivity;

import org.junit.Test;

/** Job 25: the points total, its income and spending details, and the rules. */
public class PointsTest extends AppTest {

    @Test
    public void pointsAndDetails() throws Exception {
        MainPageActivity home = Session.withShop(backend, "13800000025", "积分小店");
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        Session.waitShown(home.findViewById(R.id.tv_psc_mine_point), "90");

        home.findViewById(R.id.ll_psc_mine_credit).performClick();
        Activity points = follow(home);
        Session.waitShown(points.findViewById(R.id.tv_psc_point), "90");

        points.findViewById(R.id.fl_psc_point_detail).performClick();
        Activity detail = follow(points);
        Session.waitShown(detail.findViewById(R.id.rv_point), "+100");
        Session.waitShown(detail.findViewById(R.id.rv_point), "邀请好友");
        detail.findViewById(R.id.rb_pay).performClick();
        Session.waitShown(detail.findViewById(R.id.rv_point), "积分抵扣");
        assertFalse(shownText(detail.findViewById(R.id.rv_point)).contains("首单奖励"));

        points.findViewById(R.id.tv_psc_point_rule).performClick();
        Activity rule = follow(points);
        assertFalse(rule.isFinishing());
        assertTrue(shownText(rule.getWindow().getDecorView()).contains("积分规则 | 确认收货后，按订单实付金额每满1元得1积分"));
    }
}
