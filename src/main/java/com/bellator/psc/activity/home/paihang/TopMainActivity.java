/*
 * Shows a ranking screen: a tab bar bound to a view pager that holds a single TopFragment page,
 * whose tab is labelled as the daily list. initView runs after super.onCreate and looks up its
 * views in the layout named by getLayoutResId.
 */
package com.bellator.psc.activity.home.paihang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bellator.psc.R;
import com.bellator.psc.activity.fragment.TopFragment;
import com.bellator.psc.adapter.paihang.TopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

//排行榜
public class TopMainActivity extends BaseActivity {

    private TabLayout top_tablayout;
    private ViewPager view_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        top_tablayout = (TabLayout) findViewById(R.id.top_tablayout);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TopFragment());
        TopPagerAdapter pagerAdapter = new TopPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so getTabAt(0) only exists after
        // this call and while the adapter has at least one page; the text set next replaces
        // whatever title the adapter supplied.
        top_tablayout.setupWithViewPager(view_pager);
        top_tablayout.getTabAt(0).setText("日榜");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_top_main;
    }
}
