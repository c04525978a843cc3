/*
 * Drives the bank address picker inside a bare host activity, and separately checks how backend
 * addresses are rebuilt when the base changes. The host shows BankProvinceFragment. When that
 * fragment calls back with a province, the host swaps in BankCityFragment with the province as an
 * argument, and the final callback stores the chosen pair for the assertions. The second test
 * moves UrlConfig to a new base, rebuilds the derived addresses through UrlRConfig, and always
 * restores the server setting afterwards.
 */
package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.UrlRConfig;
import com.bellator.psc.R;
import com.bellator.psc.activity.fragment.BankCityFragment;
import com.bellator.psc.activity.fragment.BankProvinceFragment;
import com.bellator.psc.data.withdraw.AddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The bank address picker asks the gateway for provinces, then for the tapped province's cities. */
public class BankAddressTest extends ToolsTest {

    /** The withdraw screen that would host the picker is absent; this host does what the callback asks. */
    public static class Host extends FragmentActivity implements BankProvinceFragment.AddressCallBack {
        AddressBean province;
        AddressBean city;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            // The container gets its own id, distinct from android.R.id.content, so that replace()
            // in show() targets this FrameLayout and not the window's content frame.
            box.setId(android.R.id.content + 1);
            setContentView(box);
            show(new BankProvinceFragment());
        }

        void show(Fragment f) {
            // commitNow runs the transaction at once, so the new fragment's views exist when show
            // returns and list() can find the ListView.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content + 1, f).commitNow();
        }

        @Override
        public void addCityFragmentToStack(AddressBean bean) {
            Bundle args = new Bundle();
            args.putSerializable("province_data", bean);
            BankCityFragment f = new BankCityFragment();
            f.setArguments(args);
            show(f);
        }

        @Override
        public void setResultData(AddressBean provincia, AddressBean city) {
            this.province = provincia;
            this.city = city;
        }
    }

    @Test
    public void pickBankProvinceAndCity() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Provinces come from the gateway asynchronously, so the row count is polled, and list()
        // idles the main looper on each poll.
        waitFor(() -> list(host).getCount() == 2);
        assertEquals("北京市 | 广东省 | ", shownText(list(host)));
        // Position 1 picks the second province. The city list then replaces the province list
        // under the same id, which is why the view is looked up again.
        list(host).performItemClick(list(host).getChildAt(1), 1, 1);
        waitFor(() -> list(host).getCount() == 2);
        assertEquals("广州市 | 深圳市 | ", shownText(list(host)));
        list(host).performItemClick(list(host).getChildAt(1), 1, 1);
        assertEquals("44", host.province.getCode());
        assertEquals("5840", host.city.getCode());
        assertEquals("深圳市", host.city.getName());
    }

    /** The rule the gateway calls rest on: a new backend base leaves no address on the old one. */
    @Test
    public void resetLeavesNoAddressOnTheOldBase() throws Exception {
        String old = UrlConfig.URL;
        try {
            UrlConfig.URL = "http://127.0.0.9:1/";
            UrlConfig.URL_SSL = UrlConfig.URL;
            UrlRConfig.resetUrlConfig();
            // Reflection checks every public static String field, so a newly added address is
            // covered too; null fields are skipped because startsWith needs a value.
            for (Field f : UrlConfig.class.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class && f.get(null) != null) {
                    assertFalse(f.getName(), ((String) f.get(null)).startsWith(old));
                }
            }
        } finally {
            // Restores the real base even if an assertion fails, so later tests do not keep the
            // temporary address.
            OrderApplication.applyServerSetting();
        }
        // The gateway address is the sample showing the restore rebuilt the derived fields: the
        // old base plus "Gateway/api".
        assertEquals(old + "Gateway/api", UrlConfig.URL_HAOWA_CLOUD);
    }

    /**
     * Idles first so pending callbacks and adapter updates land; the view is resolved on every
     * call because the visible fragment changes.
     */
    private static ListView list(Host host) {
        idle();
        return (ListView) host.findViewById(R.id.lv_bank_address);
    }
}
