/*
 * Drives the company address book through the app's own screens against a backend shared with
 * other tests. One test seeds an unread IM message from a colleague. It then follows Home → Mine →
 * address book → frequent contacts and search. The other test has a chain head office pay for a
 * direct branch and a franchised branch, then filters its store list by brand and by type. Every
 * screen is reached by clicking a view and following the activity that click started. waitFor
 * polls until asynchronous backend or IM work shows its result.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.ContactOftenActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.activity.SearchStructureActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The company address book, from the home screen's "Mine" tab. */
public class AddressBookTest extends OrgTest {

    /**
     * Mobile of the chain owner in storeListByBrandAndType, used both to log in and as the key of
     * its balance on the backend.
     */
    private static final String BOSS = "13800000054";

    @Test
    public void companyAddressBook() throws Exception {
        // a colleague has written to the owner (from another phone)
        TIMManager.getInstance().login("13900000041", "sig", null);
        // The message is sent while logged in as the colleague, addressed to the owner's mobile.
        // Logging out afterwards lets the owner log in later and find it unread.
        TIMTextElem text = new TIMTextElem();
        text.setText("明天几点到货？");
        TIMMessage message = new TIMMessage();
        message.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "13800000041").sendMessage(message, null);
        TIMManager.getInstance().logout(null);
        // Taken after sending, so the later wait can tell when the IM clock has moved past the
        // message's time.
        final long sent = IMStore.now();

        // Home → [Mine] → 通讯录 opens ContactsRActivity for a logged-in merchant
        loginMerchant("13800000041", "通讯录总店", true);
        // Opened right after loginMerchant. The message tab's text is polled until it contains 1,
        // the unread count of the seeded message.
        final Activity home = open(new Intent(RuntimeEnvironment.application, MainPageActivity.class));
        // the message list (signed in to IM) counts it unread
        waitFor(() -> shownText(home.findViewById(R.id.ll_psc_tab_message)).contains("1"));
        click(home, R.id.ll_psc_tab_mine);
        click(home, R.id.tv_psc_mine_tools_contact);
        // The address book opened by the Mine tab's contact entry must show the merchant's name
        // before the next step.
        final Activity contacts = follow(home);
        waitFor(() -> shown(contacts).contains("通讯录总店"));

        // 常用联系人: who wrote in the last 15 days, before this second
        waitFor(() -> IMStore.now() > sent);
        click(contacts, R.id.ll_general_contact);
        final Activity often = follow(contacts);
        assertTrue(often instanceof ContactOftenActivity);
        waitFor(() -> shown(often).contains("13900000041"));
        click(contacts, R.id.tv_search_staff);
        // Only the type of the started screen is checked, not its contents.
        assertTrue(follow(contacts) instanceof SearchStructureActivity);
    }

    /** A chain head office opens a direct and a franchised store, then filters its store list. */
    @Test
    public void storeListByBrandAndType() throws Exception {
        // Registered as a chain head office and given a balance of 5000 before the two paid branch
        // creations.
        loginMerchant(BOSS, "品牌总部", true);
        backend.setBalance(BOSS, 5000);
        // The mode is a radio id on the store form: chain_merchant_rb makes the direct store,
        // normal_merchant_rb the franchised one, and the type filter below tells them apart.
        createBranch("天河直营店", R.id.chain_merchant_rb);
        createBranch("越秀加盟店", R.id.normal_merchant_rb);
        // The franchised branch is stored with the head office's name as its brand, as confirmed
        // in the brand dialog in fillBranch.
        assertEquals("品牌总部", records("Merchant", "merchant_name", "越秀加盟店").get(0).get("brand").getAsString());

        final Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        final RecyclerView stores = (RecyclerView) contacts.findViewById(R.id.rv_merchant);
        waitFor(() -> {
            // Each poll advances the main looper by three seconds of fake time, so delayed loads
            // can finish before the rows are read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return rows(stores).contains("越秀加盟店");
        });
        assertTrue(rows(stores).contains("天河直营店"));
        assertFalse(rows(stores).contains("标签1"));

        // Brand row 1 is the head office's brand, which both branches carry, so both stay listed.
        pick(contacts, R.id.ll_brand, 1);
        // The ' | ' separators are stripped so the label compares as one string.
        assertEquals("品牌总部", shownText(contacts.findViewById(R.id.tv_brand)).replace(" | ", ""));
        assertTrue(rows(stores).contains("天河直营店") && rows(stores).contains("越秀加盟店"));
        // Type row 1 leaves only the direct store and row 2 only the franchised one, so each type
        // pick replaces the previous one.
        pick(contacts, R.id.ll_type, 1);
        assertTrue(rows(stores).contains("天河直营店"));
        assertFalse(rows(stores).contains("越秀加盟店"));
        pick(contacts, R.id.ll_type, 2);
        assertTrue(rows(stores).contains("越秀加盟店"));
        assertFalse(rows(stores).contains("天河直营店"));
    }

    /** Contacts → 创建新的门店 → pay from the balance → the store form, brand picked from the list. */
    static void createBranch(String name, int mode) throws Exception {
        // A fresh address book is opened on each call, so repeated calls start from the same
        // create entry.
        final Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        waitFor(() -> shown(contacts).contains("创建新的门店"));
        click(contacts, R.id.create_child_ll);
        final Activity second = next(contacts);
        // The pay screen is ready once it shows its price; paying from the balance leads to the
        // store form.
        waitFor(() -> shown(second).contains("支付￥"));
        click(second, R.id.merchant_pay_tv);
        fillBranch(next(second), name, mode);
    }

    /** Fills the store form (brand picked from the list) and creates the store. */
    static void fillBranch(final Activity form, String name, int mode) throws Exception {
        // The dialog shown before is kept, so the loop can tell when a new one has opened. The
        // brand click is repeated on each poll until that happens.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> {
            click(form, R.id.tv_brand_select);
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        // Confirms the dialog without choosing a row, keeping its default choice;
        // storeListByBrandAndType then checks that this brand is the head office.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        type(form, R.id.merchant_name_et, name);
        type(form, R.id.merchant_manager_et, "王店长");
        type(form, R.id.leader_mobile_et, "13912345678");
        click(form, mode);
        MerchantCreateTest.pickCategoryAndArea(form, R.id.merchant_category_rl, R.id.merchant_address_rl);
        click(form, R.id.next);
        // Done once a Merchant record with this name exists, so callers must give each branch a
        // distinct name for the wait to prove anything.
        waitFor(() -> !records("Merchant", "merchant_name", name).isEmpty());
    }

    /** Opens a filter of the store list and taps its row at this position. */
    private static void pick(Activity contacts, int filter, int position) {
        click(contacts, filter);
        // Both the brand and the type filter open a popup whose list is rv_brand with
        // tv_brand_name rows.
        View menu = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
        clickRow((RecyclerView) menu.findViewById(R.id.rv_brand), position, R.id.tv_brand_name);
    }

    private static String rows(RecyclerView rv) {
        // Laid out at 1080 wide and at most 4000 high, so the adapter binds rows before their text
        // is read; without a layout pass no rows are attached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return shownText(rv);
    }
}
