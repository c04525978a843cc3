/*
 * Butter Knife binding for QuickFragment. The constructor looks up ten views by id in the inflated
 * root and stores each one in a field of the fragment. unbind clears those same fields, so the
 * fragment stops holding the views. The constructor needs the layout already inflated, and unbind
 * can succeed only once for each binding.
 */
package com.bellator.psc.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.psc.R;
import com.bellator.psc.main.common.view.PscTitle;

public class QuickFragment_ViewBinding implements Unbinder {
  private QuickFragment target;

  /**
   * Every lookup is required. A missing id, or a view of a different class, stops binding with an
   * exception whose text names the field, so the layout ids and the field types must stay in step.
   */
  public QuickFragment_ViewBinding(QuickFragment target, View source) {
    this.target = target;

    target.pscTitle = Utils.findRequiredViewAsType(source, R.id.psc_title, "field 'pscTitle'", PscTitle.class);
    target.mTvQuickSystem = Utils.findRequiredViewAsType(source, R.id.tv_psc_quick_system, "field 'mTvQuickSystem'", TextView.class);
    target.mTvQuickCustom = Utils.findRequiredViewAsType(source, R.id.tv_psc_quick_custom, "field 'mTvQuickCustom'", TextView.class);
    // The shade is kept as a plain View, so no cast is made for it.
    target.mViewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'mViewShade'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlPscQuickBottom = Utils.findRequiredViewAsType(source, R.id.rl_psc_quick_bottom, "field 'mRlPscQuickBottom'", RelativeLayout.class);
    target.mCtQuickAll = Utils.findRequiredViewAsType(source, R.id.ct_psc_quick_all, "field 'mCtQuickAll'", CheckedTextView.class);
    target.mTvQuickMove = Utils.findRequiredViewAsType(source, R.id.tv_psc_quick_move, "field 'mTvQuickMove'", TextView.class);
    target.mTvQuickDel = Utils.findRequiredViewAsType(source, R.id.tv_psc_quick_del, "field 'mTvQuickDel'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickFragment target = this.target;
    // Because target is set to null on the next line, any later call to unbind throws here instead
    // of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pscTitle = null;
    target.mTvQuickSystem = null;
    target.mTvQuickCustom = null;
    target.mViewShade = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlPscQuickBottom = null;
    target.mCtQuickAll = null;
    target.mTvQuickMove = null;
    target.mTvQuickDel = null;
  }
}
