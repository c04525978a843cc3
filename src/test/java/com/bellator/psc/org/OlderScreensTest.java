/*
 * Opens organisation screens and fragments directly and checks that each builds a view. Each
 * activity gets the merchant's master id, its name and an empty parcelable list as extras. Each
 * fragment is added to a fresh BankHost. BankHost also answers the bank province fragment's
 * callback by stacking a city fragment for the chosen province.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.withdraw.AddressBean;
import android.os.Bundle;

import com.bellator.psc.activity.fragment.BankCityFragment;
import com.bellator.psc.activity.fragment.BankProvinceFragment;
import com.bellator.psc.activity.fragment.ContactsFragment;
import com.bellator.psc.activity.fragment.UnBindFragment;
import com.bellator.psc.activity.home.bindmerchant.MerchantBindActivity;
import com.bellator.psc.activity.home.bindmerchant.person_structure.PersonStructureActivity;
import com.bellator.psc.activity.home.bindmerchant.structure.StructureMangeActivity;
import com.bellator.psc.activity.home.bindmerchant.structure.StructureMerchantChooseActivity;
import com.bellator.psc.activity.login.TakeMerchantActivity;
import com.bellator.psc.imsdk.activity.ContactsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The older organisation screens nothing starts: each opens by its intent for a merchant. */
public class OlderScreensTest extends OrgTest {

    /** Hosts the bank area pickers as the (absent) withdraw screens would: province, then its cities. */
    public static class BankHost extends FragmentActivity implements BankProvinceFragment.AddressCallBack {
        @Override
        public void addCityFragmentToStack(AddressBean bean) {
            // The province goes to the new city fragment under province_data. commitNow attaches
            // it before the method returns, on top of the province fragment.
            Bundle args = new Bundle();
            args.putSerializable("province_data", bean);
            Fragment city = new BankCityFragment();
            city.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, city).commitNow();
        }

        @Override
        public void setResultData(AddressBean provincia, AddressBean city) {
            // Choosing a city only closes the host; the picked values are not kept.
            finish();
        }
    }

    @Test
    public void olderScreensOpen() throws Exception {
        loginMerchant("13800000049", "旧页面小店", false);
        String master = OrderApplication.getContext().getMasterId();
        Class<?>[] screens = {MerchantBindActivity.class, TakeMerchantActivity.class, ContactsActivity.class,
                StructureMerchantChooseActivity.class, PersonStructureActivity.class, StructureMangeActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same three extras, and any a screen does not read are simply
            // ignored by Intent.
            Activity a = open(new Intent(RuntimeEnvironment.application, screen)
                    .putExtra("extra_master_id", master).putExtra("extra_merchant_name", "旧页面小店")
                    .putParcelableArrayListExtra("extra_list", new ArrayList<android.os.Parcelable>()));
            idle();
            // The screen's simple name labels the assertion, so a failure names the screen whose
            // window did not build.
            assertNotNull(screen.getSimpleName(), a.getWindow().getDecorView());
        }
        Fragment[] fragments = {new UnBindFragment(), new ContactsFragment(), new BankProvinceFragment()};
        for (Fragment f : fragments) {
            // A new host for each fragment keeps every fragment alone in an empty container.
            FragmentActivity host = Robolectric.buildActivity(BankHost.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            idle();
            assertNotNull(f.getClass().getSimpleName(), f.getView());
            // Every host here is a BankHost, so after each fragment a city fragment for an empty
            // province is stacked at index 1 and must also build its view.
            if (host instanceof BankHost) {
                AddressBean province = new AddressBean();
                ((BankHost) host).addCityFragmentToStack(province);
                assertNotNull(host.getSupportFragmentManager().getFragments().get(1).getView());
            }
        }
    }
}
