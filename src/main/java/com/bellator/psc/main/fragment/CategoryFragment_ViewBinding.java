/*
 * Fills the four @BindView fields of CategoryFragment from views found by id in the source view,
 * and clears them again on unbind. findRequiredViewAsType fails when a view is missing or of the
 * wrong type, naming the field in its message.
 */
package com.bellator.psc.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellator.psc.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mFlSearchService = Utils.findRequiredViewAsType(source, R.id.fl_search_service, "field 'mFlSearchService'", FrameLayout.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        target.mFlSearchScan = Utils.findRequiredViewAsType(source, R.id.fl_search_scan, "field 'mFlSearchScan'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound fields are cleared; views the fragment looked up itself with findViewById
        // keep their references.
        target.mSmartRefreshLayout = null;
        target.mFlSearchService = null;
        target.mRlSearch = null;
        target.mFlSearchScan = null;
    }
}
