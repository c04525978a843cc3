/*
 * Base for tab fragments. onCreateView inflates the subclass layout, binds views and then runs
 * initViews before initData, so data loading can already use bound views. onDestroyView releases
 * the binding.
 */
package com.bellator.psc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 首页各 tab 的基类：onCreateView 加载 getLayoutId() 的布局，绑定视图（有 _ViewBinding 的子类由
 * ButterKnife 绑定），然后依次调用 initViews 和 initData。mContext 是宿主 Activity。
 */
public abstract class PscBaseFragment extends Fragment {

    protected Activity mContext;

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity rather than the context argument; nothing in this class clears it
        // later.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binding is kept so onDestroyView can release it; a new one is made each time the
        // view is created.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and clearing make a second onDestroyView without a new onCreateView do
        // nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
