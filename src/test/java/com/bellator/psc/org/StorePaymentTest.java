package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateChildActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;

import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A chain head office opens its first store, then pays to open another; WeChat pays nothing. */
public class StorePaymentTest extends OrgTest {

    @Test
    public void payToOpenAnotherStore() throws Exception {
        loginMerchant("13800000044", "连锁总部", true);
        final Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        waitFor(() -> shown(contacts).contains("创建新的门店"));
        // the first store comes with the head office
        click(contacts, R.id.create_child_ll);
        final Activity first = next(contacts);
        waitFor(() -> shown(first).contains("开始第 1 家门店创建！") && shown(first).contains("支付￥0"));
        click(first, R.id.merchant_pay_tv);
        final Activity form = next(first);
        AddressBookTest.fillBranch(form, "连锁一店", R.id.chain_merchant_rb);
        assertEquals(0, backend.balance("13800000044"), 0);
        // the store made, the app went home and says so; the first store's screen is not yet destroyed
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity done = next(form);
        click(done, R.id.tv_continute);
        final Activity second = next(done);
        waitFor(() -> shown(second).contains("开始第 2 家门店创建！") && shown(second).contains("支付￥980"));

        // WeChat (not installed) pays nothing; the pay order's reply reaches the first screen too
        final String[] reply = new String[1];
        EventInjectUtil.inject(new Object() {   // bound after both screens, so it hears the reply after them
            @OnEvent(name = "merchant_pay_order_event", ui = true)
            public void heard(String payOrder) {
                reply[0] = payOrder;
            }
        });
        click(second, R.id.merchant_pay_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_pay).performClick();
        waitFor(() -> reply[0] != null);
        assertEquals("unpaid", records("HwwApi", "_owner", "13800000044").get(0).get("status").getAsString());
        assertNull(shadowOf(second).peekNextStartedActivity());

        // Once the balance covers the price, paying skips WeChat/Alipay and opens the store form.
        backend.setBalance("13800000044", 1000);
        click(contacts, R.id.create_child_ll);
        final Activity paid = next(contacts);
        waitFor(() -> shown(paid).contains("支付￥980"));
        click(paid, R.id.merchant_pay_tv);
        Activity child = next(paid);
        assertTrue(child instanceof MerchantCreateChildActivity);
        assertTrue(shown(child).contains("创建新的门店"));
        assertEquals(1, records("HwwApi", "_owner", "13800000044").size());

        // the store opened on that form is charged to the balance
        AddressBookTest.fillBranch(child, "连锁二店", R.id.chain_merchant_rb);
        assertEquals(20, backend.balance("13800000044"), 0.001);
    }
}
