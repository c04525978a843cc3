/*
 * Shows a list of orders after a comment has been made, plus three text views whose clicks go to
 * this activity's onClick. setViewData registers the listeners, builds the order adapter with its
 * child-click routing, attaches it to the RecyclerView and fills it through setData. Every setData
 * call rebuilds the order list with getOrderList. onClick picks the action by view id.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscCommentOrderAdapter;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscOrderBeanTest;
import com.bellator.psc.main.common.view.PscTitle;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 评论成功后界面
 */
public class PscCommentSucActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.tv_psc_comment_view)
    TextView mTvCommentView;

    @InjectView(id = R.id.tv_psc_comment_success_back)
    TextView mTvCommentBack;

    @InjectView(id = R.id.tv_psc_comment_success_credit)
    TextView mTvCommentCredit;

    @InjectView(id = R.id.tv_psc_comment_success_credit_get)
    TextView mTvCommentCreditGet;

    @InjectView(id = R.id.rv_comment_product)
    RecyclerView mRvGoodsContainer;

    /**
     * Unlike on the comments list screen, setType is never called here, and the child-click
     * routing below does not check the type.
     */
    PscCommentOrderAdapter mPscCommentProductAdapter;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscCommentSucActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_comment_suc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        // All three views share this activity's onClick, which tells them apart by id.
        mTvCommentBack.setOnClickListener(this);
        mTvCommentView.setOnClickListener(this);
        mTvCommentCreditGet.setOnClickListener(this);

        mPscCommentProductAdapter = new PscCommentOrderAdapter();
        // Only the comment button reacts, and it opens the comment screen whatever the row
        // position; other child ids are ignored.
        mPscCommentProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_psc_comment://跳转到评论
                        PscCommentActivity.toActivity(PscCommentSucActivity.this);
                        break;
                }

            }
        });

        // Vertical list with nested scrolling turned off, so it does not join nested scrolling
        // with a scrolling parent.
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscCommentProductAdapter);
        // Called after the adapter is attached, so the data goes straight to the visible list.
        setData();
    }


    /**
     * 获取数据
     */
    private void setData() {
        // Replaces the adapter data with a newly built list on every call.
        mPscCommentProductAdapter.setNewData(getOrderList());
    }

    //Test---订单信息列表
    private List<PscOrderBeanTest> getOrderList(){
        // Three orders that share one list of five new PscProduct objects; only the text and the
        // numeric arguments differ.
        List<PscOrderBeanTest> orderList = new ArrayList<>();
        List<PscProduct> productList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            productList.add(new PscProduct());
        }
        orderList.add(new PscOrderBeanTest("早配 预计配送时间2019-4-18",1,150.00,productList));
        orderList.add(new PscOrderBeanTest("早配 预计配送时间2019-4-18",2,160,productList));
        orderList.add(new PscOrderBeanTest("午配 预计配送时间2019-4-18",4,180.00,productList));
        return orderList;
    }


    @Override
    public void onClick(View v) {
        // Only the view-comments text starts another screen, which is the comments list activity.
        switch (v.getId()){
            case R.id.tv_psc_comment_success_back:
                break;
            case R.id.tv_psc_comment_view://查看评价
                PscCommentMineActivity.toActivity(PscCommentSucActivity.this);
                break;
        }
    }
}
