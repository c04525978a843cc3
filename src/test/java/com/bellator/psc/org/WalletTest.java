/*
 * Recharges the merchant wallet from the recharge screen and then reads the trade records.
 * Choosing the btn_cash2 amount and submitting creates an HxePay record. Alipay answers unpaid, so
 * that record stays unpaid at 500, the balance stays 0 and the recharge screen stays open. The
 * trade list still shows the recharge, but the month's totals count nothing for it.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.recharge.AccountRechargeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Boss mode ([B:Mine] → 账户): recharge the merchant wallet (Alipay answers unpaid) and see the trades. */
public class WalletTest extends OrgTest {

    @Test
    public void rechargeAndTradeRecords() throws Exception {
        loginMerchant("13800000047", "钱包小店", false);
        final Activity recharge = open(new Intent(RuntimeEnvironment.application, AccountRechargeActivity.class));
        click(recharge, R.id.btn_cash2);
        click(recharge, R.id.btn_recharge_submit);
        // The pay record appears once the request reaches the backend. idle then lets the UI
        // finish handling the reply before the screen state is checked.
        waitFor(() -> !records("HxePay", "_owner", "13800000047").isEmpty());
        idle();
        assertEquals("unpaid", records("HxePay", "_owner", "13800000047").get(0).get("status").getAsString());
        assertFalse(recharge.isFinishing());
        assertEquals(0, backend.balance("13800000047"), 0);
        // By this check, btn_cash2 is the 500 amount.
        assertEquals(500, records("HxePay", "_owner", "13800000047").get(0).get("amount").getAsDouble(), 0);

        click(recharge, R.id.tv_account_detail);
        final Activity trades = next(recharge);
        final RecyclerView list = (RecyclerView) trades.findViewById(R.id.rv_account_detail);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list gives it a size, so the RecyclerView binds rows whose
        // text can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        String shown = shownText(list);
        assertEquals(true, shown.contains("账户充值(alipay)"));
        assertEquals(shown, true, shown.contains("充值：0.00 | 支出：0.00"));   // the month's totals (unpaid counts nothing)
    }
}
