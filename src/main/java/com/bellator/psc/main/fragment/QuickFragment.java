/*
 * Hosts three product pages in a tabbed pager (types 0, 1, 2) together with filter buttons and a
 * management bar. The title's "more" action toggles manage mode, and the flag is stored as a
 * Boolean in the title view's tag. Manage mode shows select boxes on the current page and slides
 * in a bottom bar with select-all, move and delete. The filter buttons open category popups, and
 * the chosen label filters the current page. Every action works on the page of the selected tab,
 * found through getSelectFragment, and selectPosition remembers that tab for when the fragment is
 * shown again.
 */
package com.bellator.psc.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.PscBaseFragment;
import com.bellator.psc.main.adapter.PscPageStateAdapter;
import com.bellator.psc.main.bean.PscLabel;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscFavoriteCollectPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickFragment extends PscBaseFragment {
    TabLayout mTabLayout;
    ViewPager mViewPager;
    PscPageStateAdapter mPscPageStateAdapter;
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    List<String> title = new ArrayList<>();
    PscTitle pscTitle;
    View mViewShade;
    TextView mTvQuickSystem, mTvQuickCustom,mTvQuickDel,mTvQuickMove;
    CheckedTextView mCtQuickAll;
    RelativeLayout mRlPscQuickBottom;
    /**
     * Tab to select when pages are built or the fragment is shown again; it is updated on each tab
     * selection and can be set from outside.
     */
    int selectPosition = 0;


    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psc_quick;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        // The tag holds the manage-mode flag as a Boolean, and it must be set before the click
        // handler casts it.
        pscTitle.setTag(false);
        pscTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old flag is posted before it is flipped: a tag of false posts false, becomes
                // true, and manage mode opens.
                PscEventBus.postEvent("event_cart_visitable", (boolean) pscTitle.getTag());
                pscTitle.setTag(!(boolean) pscTitle.getTag());
                showMangeView((boolean) pscTitle.getTag());
            }
        });
        setViewListener(view);
        title.clear();
        title.add("常用清单");
        title.add("我的收藏");
        title.add("推荐收藏");
        //init view pager adapter
        mPscPageStateAdapter = new PscPageStateAdapter(getChildFragmentManager(), title, fragmentList);
        // A limit of 3 with three pages keeps every page alive, so each page's loaded list
        // survives tab switches.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPscPageStateAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The starting button state matches tab 0, before any tab selection fires.
        mTvQuickSystem.setVisibility(View.VISIBLE);
        mTvQuickCustom.setVisibility(View.GONE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition = tab.getPosition();
                // Tabs 0 and 2 offer only the system filter; tab 1 (favorites) also offers the
                // custom filter and delete.
                switch (tab.getPosition()) {
                    case 0:
                        mTvQuickSystem.setVisibility(View.VISIBLE);
                        mTvQuickCustom.setVisibility(View.GONE);
                        mTvQuickDel.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTvQuickSystem.setVisibility(View.VISIBLE);
                        mTvQuickCustom.setVisibility(View.VISIBLE);
                        mTvQuickDel.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mTvQuickSystem.setVisibility(View.VISIBLE);
                        mTvQuickCustom.setVisibility(View.GONE);
                        mTvQuickDel.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pages are created only after the adapter and the tab listener are in place, so selecting
        // the tab also sets the buttons.
        setChildFragment(selectPosition);
    }

    private void showMangeView(boolean visible) {
        // The action text reads "完成" while managing and "管理" otherwise.
        pscTitle.setMoreTextContext(visible ? "完成" : "管理");
        getSelectFragment().setSelectVisible(visible);
        if (visible) {
            mRlPscQuickBottom.setVisibility(View.VISIBLE);
            mRlPscQuickBottom.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            // Delete is offered only on the favorites tab.
            if (mTabLayout.getSelectedTabPosition() == 1)
                mTvQuickDel.setVisibility(View.VISIBLE);
        } else {
            // Hides the bar only when it is showing, so the slide-out does not play when manage
            // mode is already off, as on onHiddenChanged.
            if (mRlPscQuickBottom.getVisibility() == View.VISIBLE) {
                mRlPscQuickBottom.setVisibility(View.GONE);
                mRlPscQuickBottom.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom));
                mTvQuickDel.setVisibility(View.GONE);
            }

        }

    }

    private void setViewListener(View view) {
        mViewShade = view.findViewById(R.id.view_shade);
        mTvQuickSystem = view.findViewById(R.id.tv_psc_quick_system);
        mTvQuickCustom = view.findViewById(R.id.tv_psc_quick_custom);
        mCtQuickAll = view.findViewById(R.id.ct_psc_quick_all);
        // Select-all starts unchecked, and each click flips it in actionListener.
        mCtQuickAll.setChecked(false);
        mTvQuickMove = view.findViewById(R.id.tv_psc_quick_move);
        mTvQuickDel = view.findViewById(R.id.tv_psc_quick_del);
        // One shared listener handles all five controls, choosing by view id.
        mTvQuickSystem.setOnClickListener(actionListener);
        mTvQuickCustom.setOnClickListener(actionListener);
        mCtQuickAll.setOnClickListener(actionListener);
        mTvQuickMove.setOnClickListener(actionListener);
        mTvQuickDel.setOnClickListener(actionListener);
    }

    /**
     * Each call swaps in three fresh pages, then selects the given tab; the position must be 0 to
     * 2 for getTabAt to return a tab.
     */
    public void setChildFragment(int selectPosition) {
        fragmentList.clear();
        fragmentList.add(QuickFavoriteFragment.newInstance(0));
        fragmentList.add(QuickFavoriteFragment.newInstance(1));
        fragmentList.add(QuickFavoriteFragment.newInstance(2));
        mPscPageStateAdapter.updateData(fragmentList);
        mTabLayout.getTabAt(selectPosition).select();
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //切换显示
        if (!hidden) {
            // Showing the fragment again restores the remembered tab.
            mTabLayout.getTabAt(selectPosition).select();
        }
        // Both hiding and showing leave manage mode: the flag is reset and the bottom bar hides.
        pscTitle.setTag(false);
        showMangeView(false);

    }

    View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // list collects favorite ids of selected items, and favoriteListUnDel collects the
            // unselected items; the delete callback rebuilds the page from the latter.
            List<String> list =  new ArrayList<>();
            List<PscProduct> favoriteListUnDel =  new ArrayList<>();
            switch (v.getId()) {
                case R.id.tv_psc_quick_system:
                    mTvQuickSystem.setSelected(true);
                    mTvQuickCustom.setSelected(false);
                    // The popup gets kind 0 and the page's current label to mark; the chosen label
                    // renames the button and filters the page by category.
                    PscPopViewUtils.showPopCategoryDialog(mContext, mTvQuickSystem, mViewShade, 0, new PscACaBack.PscALabelBack() {
                        @Override
                        public void click(PscLabel pscLabel) {
                            mTvQuickSystem.setText(pscLabel.getName());
                            getSelectFragment().setLabelData(pscLabel, 0);
                        }
                    }, getSelectFragment().getPscLabel());
                    break;
                case R.id.tv_psc_quick_custom:
                    mTvQuickSystem.setSelected(false);
                    mTvQuickCustom.setSelected(true);

                    // Kind 1 filters by tag through setLabelData.
                    PscPopViewUtils.showPopCategoryDialog(mContext, mTvQuickCustom, mViewShade, 1, new PscACaBack.PscALabelBack() {
                        @Override
                        public void click(PscLabel pscLabel) {
                            mTvQuickCustom.setText(pscLabel.getName());
                            getSelectFragment().setLabelData(pscLabel, 1);
                        }
                    }, getSelectFragment().getPscLabel());
                    break;
                case R.id.ct_psc_quick_all:
                    // The box is toggled by hand, and the choice applies only when the current
                    // page is visible.
                    mCtQuickAll.setChecked( ! mCtQuickAll.isChecked());
                    QuickFavoriteFragment fragment = getSelectFragment();
                    if (null != fragment && fragment.isVisible()) {
                        fragment.setSelectAllData(mCtQuickAll.isChecked());
                    }
                    break;
                case R.id.tv_psc_quick_move:
                    mTvQuickMove.setSelected(true);
                    // Gathers favorite ids of the selected shown items; the label popup opens even
                    // when none are selected.
                    if (getSelectFragment().getProductList() != null && getSelectFragment().getProductList().size() > 0) {
                        for (PscProduct product : getSelectFragment().getProductList()) {
                            if (product.isSelect()) {
                                list.add(product.getFavorite_id()+"");
                            }
                        }
                    }
                    PscPopViewUtils.showPopLabelDialog(mContext, mTvQuickMove,list);
                    break;
                case R.id.tv_psc_quick_del:

                    if (getSelectFragment().getProductList() != null && getSelectFragment().getProductList().size() > 0) {
                        for (PscProduct product : getSelectFragment().getProductList()) {
                            if (product.isSelect()) {
                                list.add(product.getFavorite_id()+"");
                            }else{
                                favoriteListUnDel.add(product);
                            }
                        }
                    }
                    // With nothing selected, no delete request is sent.
                    if (list.size() > 0){
                        // Joins the ids with commas: ids 12 and 15 give "12,15".
                        String str ="";
                        for (int i = 0; i < list.size(); i++) {
                            str += list.get(i);
                            if (i < list.size() -1)
                                str +=",";
                        }
                        final QuickFavoriteFragment delFragment = getSelectFragment();
                        new PscFavoriteCollectPresent(mContext, new PscFavoriteContract.FavoriteDelView() {
                            @Override
                            public void showFavoriteDelView(String msg) {
                                    ToastUtil.showToast("删除成功！");
                                // On success, the page is rebuilt from the kept items. The target
                                // is the page that was selected when delete was pressed.
                                delFragment.setDelData(favoriteListUnDel);
                            }

                            @Override
                            public void dismissDialog() {

                            }

                            @Override
                            public void setDialogMsg(String msg) {

                            }
                        }).requestFavoriteDel(str);
                    }

                    break;
            }
        }
    };

    private QuickFavoriteFragment getSelectFragment() {
      // Returns the page at the selected tab; the cast holds because setChildFragment adds only
      // QuickFavoriteFragment pages.
      return   (QuickFavoriteFragment) mPscPageStateAdapter.getItem(mTabLayout.getSelectedTabPosition());
    }
}
