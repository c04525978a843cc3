package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.fragment.BankCityFragment;
import com.bellator.psc.activity.fragment.BankProvinceFragment;
import com.bellator.psc.data.withdraw.AddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 58: the bank address picker asks the gateway for provinces, then for the tapped province's cities. */
public class BankAddressTest extends AppTest {

    /** The withdraw screen that would host the picker is absent; this host does what the callback asks. */
    public static class Host extends FragmentActivity implements BankProvinceFragment.AddressCallBack {
        AddressBean province;
        AddressBean city;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            box.setId(android.R.id.content + 1);
            setContentView(box);
            show(new BankProvinceFragment());
        }

        void show(Fragment f) {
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
        waitFor(() -> list(host).getCount() == 2);
        assertEquals("北京市 | 广东省 | ", shownText(list(host)));
        list(host).performItemClick(list(host).getChildAt(1), 1, 1);
        waitFor(() -> list(host).getCount() == 2);
        assertEquals("广州市 | 深圳市 | ", shownText(list(host)));
        list(host).performItemClick(list(host).getChildAt(1), 1, 1);
        assertEquals("44", host.province.getCode());
        assertEquals("5840", host.city.getCode());
        assertEquals("深圳市", host.city.getName());
    }

    private static ListView list(Host host) {
        idle();
        return (ListView) host.findViewById(R.id.lv_bank_address);
    }
}
