/*
 * Binds the views of an inflated layout to a fragment's fields and later releases them. The
 * constructor finds each view by id under the given root and assigns it. unbind clears the same
 * fields, so both must list the same fields, and unbind works only once per binding.
 */
package com.bellator.psc.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lany.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellator.psc.R;
import com.bellator.psc.view.CustomViewPagerV2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment between binding and unbinding; null means the binding was already cleared.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes the ButterKnife helper
    // throw, and the quoted field text names the failing field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mFlSearchService = Utils.findRequiredViewAsType(source, R.id.fl_search_service, "field 'mFlSearchService'", FrameLayout.class);
    target.mIvCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'mIvCustomerService'", ImageView.class);
    target.mIvSweepCode = Utils.findRequiredViewAsType(source, R.id.iv_sweep_code, "field 'mIvSweepCode'", ImageView.class);
    target.mEtPscMainSearch = Utils.findRequiredViewAsType(source, R.id.edit_psc_search, "field 'mEtPscMainSearch'", EditText.class);
    target.mFlSearchScan = Utils.findRequiredViewAsType(source, R.id.fl_search_scan, "field 'mFlSearchScan'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mRvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRvContainer'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // A field added here also needs a matching line in unbind, or the fragment keeps holding that
    // view after unbinding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPagerV2.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call sees null and
    // throws above.
    this.target = null;

    // Nulling every field means these views are no longer reachable through the fragment once
    // unbinding is done.
    target.toolbar = null;
    target.mRlSearch = null;
    target.mFlSearchService = null;
    target.mIvCustomerService = null;
    target.mIvSweepCode = null;
    target.mEtPscMainSearch = null;
    target.mFlSearchScan = null;
    target.mSmartRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mBannerView = null;
    target.mRvContainer = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
