/*
 * Drives the balance screen through the app's own UI. Each test gets a shop through Session, sets
 * its balance on the backend and opens the balance screen from [Mine]. A charge then goes through
 * the cashier and leaves an unpaid HxePay record without changing the balance. The records list is
 * checked under its income and pay tabs.
 */
package com.bellator.psc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscAccountActivity;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.bellator.psc.data.BooleanConfig;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Locale;

/** Balance, its records and a top-up through the cashier (WeChat/Alipay stay unpaid). */
public class BalanceTest extends AppTest {

    /** A shop with this balance, which [Mine] shows, then its balance screen. */
    private static PscAccountActivity account(String mobile, String shop, double balance) throws Exception {
        // Session leaves the user logged in on the home screen, so the balance set next belongs to
        // that session's account.
        MainPageActivity home = Session.withShop(backend, mobile, shop);
        backend.setBalance(mobile, balance);
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        // Waiting for the two-decimal balance (88.5 gives "88.50") proves [Mine] has loaded the
        // backend value before the amount row is tapped; Locale.ROOT keeps the decimal separator a
        // dot.
        Session.waitShown(home.getWindow().getDecorView(), String.format(Locale.ROOT, "%.2f", balance));
        home.findViewById(R.id.ll_psc_mine_amount).performClick();
        // follow takes the activity the amount row started, which is the balance screen.
        return follow(home);
    }

    @Test
    public void balanceAndTopUp() throws Exception {
        final PscAccountActivity account = account("13800000024", "余额小店", 88.5);
        Session.waitShown(account.findViewById(R.id.tv_psc_account_amount), "88.50元");

        // the first preset (5000) is selected; charge opens the cashier in charge mode
        account.findViewById(R.id.tv_psc_account_charge).performClick();
        final PscCashierActivity cashier = follow(account);
        assertTrue(shownText(cashier.getWindow().getDecorView()).contains("5000.00"));
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        // The pay record is stored asynchronously, so the test polls for it first and then idles
        // the looper so the cashier handles the reply before anything is checked.
        waitFor(() -> Session.owned(backend, "HxePay", "13800000024") != null);
        idle();
        JsonObject pay = Session.owned(backend, "HxePay", "13800000024");
        assertEquals("unpaid", pay.get("status").getAsString());
        assertEquals(5000, pay.get("amount").getAsDouble(), 0.001);
        // The balance stays at 88.5 because the top-up exists only as an unpaid record.
        assertEquals(88.5, backend.balance("13800000024"), 0.001);
        assertTrue(!cashier.isFinishing());

        // records: an order paid from the balance earlier (same account, from another phone)
        Session.payOrderFromBalance(backend, BooleanConfig.getLoginToken(account), 101, "10101", 1);
        // The 88.5 balance minus the rice's 52.00 leaves 36.5.
        assertEquals(36.5, backend.balance("13800000024"), 0.001);
        account.findViewById(R.id.tv_psc_account_detail).performClick();
        Activity detail = follow(account);
        Session.waitShown(detail.findViewById(R.id.rv_account), "订单支付");
        Session.waitShown(detail.findViewById(R.id.rv_account), "-￥52.0");
        detail.findViewById(R.id.rb_income).performClick();
        // Absence cannot be polled for, so idle, a pause and idle again give the income list time
        // to reload before asserting the order payment is gone.
        idle();
        Thread.sleep(500);
        idle();
        assertFalse(shownText(detail.findViewById(R.id.rv_account)).contains("订单支付"));
        detail.findViewById(R.id.rb_pay).performClick();
        Session.waitShown(detail.findViewById(R.id.rv_account), "订单支付");
    }

    /** A top-up of a typed amount that the balance already covers still goes to WeChat/Alipay, to the cent. */
    @Test
    public void topUpOfTypedAmountCoveredByBalance() throws Exception {
        PscAccountActivity account = account("13800000124", "余额二店", 6000);
        ViewGroup rows = account.findViewById(R.id.rv_psc_account);
        waitFor(() -> rows.getChildCount() > 0);
        // Keeps the last row whose amount field is visible; if no row shows one, typed stays null
        // and the touch below fails.
        EditText typed = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View field = rows.getChildAt(i).findViewById(R.id.et_psc_account);
            typed = field.getVisibility() == View.VISIBLE ? (EditText) field : typed;
        }
        // An ACTION_UP at 0,0 reaches the field's touch handling before the amount is typed.
        typed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        typed.setText("19.9");

        account.findViewById(R.id.tv_psc_account_charge).performClick();
        PscCashierActivity cashier = follow(account);
        cashier.findViewById(R.id.tv_psc_cashier_to_pay).performClick();
        waitFor(() -> Session.owned(backend, "HxePay", "13800000124") != null);
        // 19.9 is charged as typed even though the 6000 balance covers it.
        assertEquals(19.9, Session.owned(backend, "HxePay", "13800000124").get("amount").getAsDouble(), 0.001);
    }
}
