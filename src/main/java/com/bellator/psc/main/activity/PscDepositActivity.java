/*
 * Displays a vertical RecyclerView of deposit entries and fills it with four default-constructed
 * PscApplyBean items. setViewData runs after super.onCreate and uses the annotated view fields, so
 * it relies on them being set by then. It also makes this activity the click handler for both text
 * views.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscDepositAdapter;
import com.bellator.psc.main.bean.PscApplyBean;
import com.bellator.psc.main.common.view.PscTitle;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 缴纳保证金
 */

public class PscDepositActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.rv_psc_deposit)
    RecyclerView mRvDeposit;

    @InjectView(id = R.id.tv_psc_deposit_view_history)
    TextView mTvDepositView;

    @InjectView(id = R.id.tv_psc_deposit_back)
    TextView mTvDepositBack;

    PscDepositAdapter mPscDepositAdapter;

    /**
     * Opens this screen from any activity, passing no extras.
     */
    public static void toActivity(Activity mContext) {
        Intent mIntent = new Intent(mContext,PscDepositActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    /**
     * The layout manager and adapter must be attached before setData, because setData pushes rows
     * into this adapter.
     */
    private void setViewData() {
        mPscDepositAdapter = new PscDepositAdapter();
        mRvDeposit.setLayoutManager(new LinearLayoutManager(this));
        mRvDeposit.setAdapter(mPscDepositAdapter);

        mTvDepositBack.setOnClickListener(this);
        mTvDepositView.setOnClickListener(this);

        setData();
    }

    /**
     * Builds four PscApplyBean objects with their default state. setNewData replaces whatever the
     * adapter held, so the list shows exactly four rows each time this runs.
     */
    private void setData() {

        List<PscApplyBean> list = new ArrayList<>();
        for(int i=0;i<4;i++){
            list.add(new PscApplyBean());
        }
        mPscDepositAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_deposit;
    }
}
