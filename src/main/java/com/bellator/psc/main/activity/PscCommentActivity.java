/*
 * Shows an order comment screen whose list is filled with three default-constructed PscApplyBean
 * rows through PscOrderCommentAdapter. The submit button only opens PscCommentSucActivity; nothing
 * from the list is read or sent.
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
import com.bellator.psc.main.adapter.PscOrderCommentAdapter;
import com.bellator.psc.main.bean.PscApplyBean;
import com.bellator.psc.main.common.view.PscTitle;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 评价界面
 */
public class PscCommentActivity extends BaseActivity {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    @InjectView(id = R.id.tv_psc_order_comment_submit)
    TextView mTvCommentSub;
    PscOrderCommentAdapter mPscOrderCommentAdapter;

    /**
     * Plain startActivity, so the caller gets no result back.
     */
    public static void toActivity(Activity context) {
        Intent intent = new Intent(context, PscCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mTvCommentSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscCommentSucActivity.toActivity(PscCommentActivity.this);
            }
        });
        mPscOrderCommentAdapter = new PscOrderCommentAdapter();
        // Nested scrolling is turned off for the goods list.
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscOrderCommentAdapter);
        // Data is set only after the adapter is attached, so the rows render on first layout.
        setData();
    }

    private void setData() {
        // Always three rows, each built by the bean's no-argument constructor.
        List<PscApplyBean> list = new ArrayList<>();
        list.add(new PscApplyBean());
        list.add(new PscApplyBean());
        list.add(new PscApplyBean());
        mPscOrderCommentAdapter.setNewData(list);
    }
}
