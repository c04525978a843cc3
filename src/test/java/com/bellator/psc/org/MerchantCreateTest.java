/*
 * Builds new merchants through the address book's create flow for a user without one. merchantForm
 * logs in, picks the mode and follows to the form. pickCategoryAndArea fills category and area
 * through their picker screens and hands each result back with back. createStore checks the stored
 * name, city and the user's new role. createChainWithFirstStore saves a head office, then its
 * first store, and reads both back from the address book. pickCategoryAndArea and areaList are
 * package-visible, so the other store and certification forms use the same pickers.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateSucChainActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateSucNormalActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A logged-in user without a merchant creates a store from the address book. */
public class MerchantCreateTest extends OrgTest {

    /** The list of the province / city / district picker page shown last. */
    static AdapterView<?> areaList(FragmentActivity a) {
        // The picker adds one fragment per level, so the last fragment is the page currently
        // shown.
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        return (AdapterView<?>) pages.get(pages.size() - 1).getView().findViewById(R.id.lv_bank_address);
    }

    /** Picks category (third of the first group), then province, city and district, on a merchant form. */
    static void pickCategoryAndArea(Activity form, int categoryRow, int areaRow) throws Exception {
        click(form, categoryRow);
        final Activity category = next(form);
        // The category screen holds a grid of sections, each with its own AdapterView. In the
        // first section, the item at index 2 is clicked.
        final AdapterView<?> sections = firstOf(category.findViewById(R.id.child_category_gv), AdapterView.class);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getCount() > 0);
        clickItem(firstOf(sections.getAdapter().getView(0, null, sections), AdapterView.class), 2);
        back(form, category);

        click(form, areaRow);
        final FragmentActivity area = (FragmentActivity) next(form);
        // Levels 1 to 3 are province, city and district. Each wait needs exactly that many
        // fragments, so a list from the previous page is never clicked twice. The first row is
        // always picked, which createStore expects to give 广东省 广州市 荔湾区 and city 4401.
        for (int level = 1; level <= 3; level++) {
            final int pages = level;
            waitFor(() -> area.getSupportFragmentManager().getFragments().size() == pages
                    && areaList(area).getAdapter() != null && areaList(area).getAdapter().getCount() > 0);
            clickItem(areaList(area), 0);
        }
        // The finished picker's result is passed back and the form resumes, so its labels update
        // before the caller reads them.
        back(form, area);
    }

    /** A user without a merchant logs in; address book → 创建新的门店 → the mode → the merchant form. */
    private static Activity merchantForm(String mobile, int mode) throws Exception {
        // Started screens of the login are dropped, so follow sees only the address book's
        // launches.
        drain(startLogin(mobile));
        Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        click(contacts, R.id.create_btn);
        final Activity create = next(contacts);
        click(create, mode);
        click(create, R.id.create_next_btn);
        // The form starts asynchronously after the next button, so the test waits for it before
        // following.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        return next(create);
    }

    @Test
    public void createStore() throws Exception {
        final Activity form = merchantForm("13800000043", R.id.normal_merchant_tv);
        type(form, R.id.merchant_name_et, "新开小店");
        type(form, R.id.merchant_manager_et, "李老板");
        pickCategoryAndArea(form, R.id.merchant_category_rl, R.id.merchant_address_rl);
        assertTrue(shown(form).contains("快餐"));
        // The first row at each level yields this province, city and district text.
        assertEquals("广东省  广州市  荔湾区", shownText(form.findViewById(R.id.merchant_address_tv)).replace(" | ", ""));

        click(form, R.id.next);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(next(form) instanceof MerchantCreateSucNormalActivity);
        JsonObject m = backend.records("Merchant").get(backend.records("Merchant").size() - 1);
        assertEquals("新开小店", m.get("merchant_name").getAsString());
        assertEquals("4401", m.get("city_id").getAsString());
        // Creating a merchant gives the user the role cy on the backend.
        assertEquals("cy", backend.user("13800000043").get("role").getAsString());
    }

    /** A chain: the head office, then its first store, which the head office's address book lists. */
    @Test
    public void createChainWithFirstStore() throws Exception {
        final Activity office = merchantForm("13800000143", R.id.chain_merchant_tv);
        type(office, R.id.merchant_name_et, "湘味总部");
        type(office, R.id.merchant_manager_et, "周总");
        pickCategoryAndArea(office, R.id.merchant_category_rl, R.id.merchant_address_rl);
        click(office, R.id.next);
        // Saving a head office leads straight to the form for its first store.
        final Activity form = next(office);
        assertTrue(shown(form).contains("你的第一家门店"));
        type(form, R.id.merchant_brand_et, "湘味");
        type(form, R.id.merchant_name_et, "湘味一店");
        type(form, R.id.merchant_manager_et, "李店长");
        type(form, R.id.leader_mobile_et, "13912340143");
        pickCategoryAndArea(form, R.id.merchant_category_rl, R.id.merchant_address_rl);
        click(form, R.id.next);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(next(form) instanceof MerchantCreateSucChainActivity);

        final Activity book = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        waitFor(() -> shown(book).contains("湘味总部") && shown(book).contains("湘味一店"));
        // The owner's balance on the backend is 0 after creating the chain and its first store.
        assertEquals(0, backend.balance("13800000143"), 0);
    }
}
