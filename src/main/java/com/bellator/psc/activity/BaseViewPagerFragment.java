/*
 * Turns the visibility hint and view creation into visibility callbacks. setUserVisibleHint and
 * onViewCreated both go through dispatchVisible, but only once a root view exists. onDestroyView
 * clears the view and the visible flag, so a recreated view starts again, while the first-visible
 * callback stays used up.
 */
package com.bellator.psc.activity;

import android.os.Bundle;
import android.view.View;

/**
 * ViewPager 里的懒加载 Fragment：页面真正对用户可见 / 不可见时回调 onFragmentVisibleChange，
 * 第一次可见时先回调 onFragmentFirstVisible。不在 ViewPager 中时，视图创建后即视为可见。
 * 请求用继承自 BaseFragment 的 postEvent，结果经 EventBus 交给 @OnEvent 方法。
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    private View mRootView;
    private boolean mFragmentVisible;
    /**
     * This is never reset, so onFragmentFirstVisible fires once per fragment instance, even when
     * the view is recreated.
     */
    private boolean mFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the change is picked up in onViewCreated.
        if (mRootView == null) {
            return;
        }
        dispatchVisible(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRootView is cleared in onDestroyView, so each new view is recorded once here; if the
        // page already has the visible hint, it is reported visible at once.
        if (mRootView == null) {
            mRootView = view;
            if (getUserVisibleHint()) {
                dispatchVisible(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        mFragmentVisible = false;
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (mFirstVisible) {
                mFirstVisible = false;
                onFragmentFirstVisible();
            }
            mFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (mFragmentVisible) {
            mFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * 第一次对用户可见（只回调一次）
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 可见状态改变
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
