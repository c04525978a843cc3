/*
 * Lists the user's orders for commenting under two tabs: waiting (type 0) and done (type 1). A
 * single PscCommentOrderAdapter holds the rows, and its type decides what a tap inside a row does.
 * setViewData builds the adapter and its child-click routing, attaches it, and hooks the
 * RadioGroup so that each tab change moves the underline drawable and reloads the list through
 * setData. Each load replaces the adapter data with a freshly built list of three orders.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscCommentOrderAdapter;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscOrderBeanTest;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 我的评价界面
 */
public class PscCommentMineActivity extends BaseActivity {

    @InjectView(id = R.id.rv_item_content)
    RecyclerView mRvContent;

    @InjectView(id = R.id.rb_psc_comment_mine_done)
    RadioButton mRbCommentMineDone;

    @InjectView(id = R.id.rb_psc_comment_mine_wait)
    RadioButton mRbCommentMineWait;

    @InjectView(id = R.id.rg_psc_comment_mine)
    RadioGroup mRgCommentMine;

    /**
     * Used by both the list and the click listener; its type, set by setData, is the only tab
     * state this screen keeps.
     */
    PscCommentOrderAdapter mPscCommentProductAdapter;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscCommentMineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_comment_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mPscCommentProductAdapter = new PscCommentOrderAdapter();
        //0 待评价，1 已评价
        mPscCommentProductAdapter.setType(0);

        //条目里的点击事件绑定
        mPscCommentProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row container opens the detail screen only in the done tab (type 1). The
                // comment button opens the comment screen only in the waiting tab (type 0). Other
                // ids, and the other type, do nothing. The position is not used, so every row
                // leads to the same screen.
                switch (view.getId()){
                    case R.id.ll_psc_comment_container://跳转到详情
                        if(mPscCommentProductAdapter.getType() == 1){
                            PscCommentInfoActivity.toActivity(PscCommentMineActivity.this);
                        }
                        break;
                    case R.id.tv_psc_comment://跳转到评论
                        if(mPscCommentProductAdapter.getType() == 0) {
                            PscCommentActivity.toActivity(PscCommentMineActivity.this);
                        }
                        break;
                }

            }
        });

        mRvContent.setNestedScrollingEnabled(false);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mPscCommentProductAdapter);

        //选中项下方的横线
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.psc_shape_option);
        // One drawable instance serves both buttons; setRbLine hands it to the selected button and
        // clears the other, so it appears under only one at a time.
        drawable.setBounds(0, 4, 0, 20);


        //rg容器的点击事件，点击后显示相应页面
        mRgCommentMine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id. An id that matches neither button, such as
                // -1 after the check is cleared, falls through and leaves the screen as it is.
                // Each branch moves the underline and then reloads with type 0 or type 1.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.rb_psc_comment_mine_wait:
                        setRbLine(mRbCommentMineWait,true,drawable);
                        setRbLine(mRbCommentMineDone,false,drawable);

                        setData(0);
                        break;
                    case R.id.rb_psc_comment_mine_done:
                        setRbLine(mRbCommentMineWait,false,drawable);
                        setRbLine(mRbCommentMineDone,true,drawable);
                        setData(1);
                        break;
                }
            }

        });
        // Sets the waiting tab's underline and data directly, matching the listener's first
        // branch.
        setRbLine(mRbCommentMineWait,true,drawable);
        setRbLine(mRbCommentMineDone,false,drawable);
        setData(0);
    }

    /**
     * When isLine is true, the drawable is placed below the text. Otherwise every compound
     * drawable is removed, including any on the left, top or right.
     */
    private void setRbLine(RadioButton rbLine,boolean isLine,Drawable drawable){
        if(isLine){
            rbLine.setCompoundDrawablesWithIntrinsicBounds(null, null, null,drawable);
        }else{
            rbLine.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
        }
    }


    /**
     * 获取数据
     */
    private void setData(int state) {
        // The type is set before the new data, so the refreshed rows and the click routing both
        // use the new tab's type.
        mPscCommentProductAdapter.setType(state);
        mPscCommentProductAdapter.setNewData(getOrderList());
    }

    //Test---订单信息列表
    private List<PscOrderBeanTest> getOrderList(){
        // Builds three orders that all hold the same list of five new PscProduct objects; only the
        // text and the two numeric arguments differ between orders.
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
}
