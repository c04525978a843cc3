/*
 * Shows a product comment screen with two lists: a horizontal row of the order's goods and a
 * vertical list of products to comment on. setViewData runs only after super.onCreate, so the
 * injected view fields are read after the base activity's setup. It gives each RecyclerView its
 * own adapter and then calls setData, which fills both adapters from one list of three new
 * PscProduct objects.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscCartOrderGoodsAdapter;
import com.bellator.psc.main.adapter.PscCommentOrderProductAdapter;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.view.PscTitle;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 订单中商品点击评论后的活动
 */
public class PscCommentInfoActivity extends BaseActivity {

    /**
     * Adapter for the vertical list; created in setViewData before setData fills it.
     */
    PscCommentOrderProductAdapter mPscCommentOrderProductAdapter;

    /**
     * Adapter for the horizontal goods row; it must exist before setData calls setNewData on it.
     */
    PscCartOrderGoodsAdapter mPscCartOrderGoodsAdapter;

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;

    @InjectView(id = R.id.rv_psc_order_goods)
    RecyclerView mRvOrderGoodsContainer;


    /**
     * Starts this screen with an explicit intent carrying no extras, so it always shows the same
     * locally built products.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscCommentInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Layout the base activity uses; it has to contain the three ids read by the @InjectView
        // fields.
        return R.layout.activity_psc_comment_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        //订单商品列表的显示
        mRvOrderGoodsContainer.setNestedScrollingEnabled(false);
        // Horizontal, non-reversed layout so the goods scroll sideways in a single row. Nested
        // scrolling is turned off so the list does not join nested scrolling with a scrolling
        // parent.
        mRvOrderGoodsContainer.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        mPscCartOrderGoodsAdapter = new PscCartOrderGoodsAdapter();
        mRvOrderGoodsContainer.setAdapter(mPscCartOrderGoodsAdapter);

        //评论商品列表显示活动
        mPscCommentOrderProductAdapter = new PscCommentOrderProductAdapter();
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscCommentOrderProductAdapter);

        // Both adapters are created and attached before this call, because setData writes to each
        // of them.
        setData();
    }

    private void setData() {
        List<PscProduct> productList = new ArrayList<>();
        productList.add(new PscProduct());
        productList.add(new PscProduct());
        productList.add(new PscProduct());

        // The same three products feed both adapters, so each list gets three items.
        mPscCartOrderGoodsAdapter.setNewData(productList);
        mPscCommentOrderProductAdapter.setNewData(productList);
    }

}
