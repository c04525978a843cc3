/*
 * Screen shown after an order's receipt is confirmed. It displays the points earned for the order,
 * lets the user claim them, reorders the same products, or returns home, and lays out rating bars
 * and a product list for comments. The order id and product list come from the intent extras
 * written by toActivity. The presenter answers through the three contract callbacks: the points
 * shown, the points claimed, and the reorder result. pscOrderPoint and hasGetPoint are filled by
 * those callbacks and gate the claim button.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscOrderCommentAdapter;
import com.bellator.psc.main.bean.PscApplyBean;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.point.PscOrderPoint;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @description : 确认收货-评论
 */
public class PscOrderAcceptSucActivity extends BaseActivity implements PscOrderContract.OrderShowPointView,
        PscOrderContract.OrderGetPointView, PscOrderContract.OrderAgainView {

    @InjectView(id = R.id.fl_psc_back)
    FrameLayout mFlBack;

    @InjectView(id = R.id.rb_psc_comment_whole)
    RatingBar mRbCommontWhole;
    @InjectView(id = R.id.rb_psc_comment_desc)
    RatingBar mRbCommontDesc;
    @InjectView(id = R.id.rb_psc_comment_service)
    RatingBar mRbCommontService;
    @InjectView(id = R.id.rb_psc_comment_service_attitude)
    RatingBar mRbCommontServiceAttitude;


    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;

    PscOrderCommentAdapter mPscOrderCommentAdapter;

    @InjectView(id = R.id.tv_psc_accept_home)
    TextView mTvPayHome;
    @InjectView(id = R.id.tv_psc_accept_again)
    TextView mTvPayAgain;
    @InjectView(id = R.id.tv_psc_wait_accept_goods_num)
    TextView mTvGoodsNum;
    @InjectView(id = R.id.psc_title)
    PscTitle pscTitle;

    @InjectView(id = R.id.tv_psc_pay_suc_point)
    TextView mTvPaySucPoint;
    @InjectView(id = R.id.tv_psc_pay_suc_point_get)
    TextView mTvPaySucPointGet;

    @InjectView(id = R.id.tv_psc_order_comment_submit)
    TextView mTvCommentSubmit;

    int order_id;
    List<PscOrderInfoProduct> products;

    PscOrderContract.Presenter mPscOrderPresent;

    PscOrderPoint pscOrderPoint;
    /**
     * Stays false until a claim returns a positive point count. It lives only in this activity
     * instance, so a recreated screen allows the claim button again.
     */
    boolean hasGetPoint;

    public static void toActivity(Activity activity, int order_id, ArrayList<PscOrderInfoProduct> products) {
        Intent intent = new Intent(activity, PscOrderAcceptSucActivity.class);
        // These extra keys must match the ones read in setViewData.
        intent.putExtra("extra_id", order_id);
        intent.putParcelableArrayListExtra("extra_psc_list", products);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvPayHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the home page and posts "event_to_fragment" so listeners of that event
                // can react, then closes this screen.
                ActivityTack.getInstanse().toHomePageActivity();
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", "", 0, false));
                finish();
            }
        });
        mTvPayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the product extra the reorder button does nothing; the outcome arrives
                // in showOrderAgain.
                if (products != null)
                    mPscOrderPresent.againOrder(products);
            }
        });

        // A missing id reads as 0, and the point lookup below runs only for positive ids.
        order_id = getIntent().getIntExtra("extra_id", 0);
        products = getIntent().getParcelableArrayListExtra("extra_psc_list");

        mPscOrderPresent = new PscOrderPresent(this, this);
        if (order_id > 0)
            mPscOrderPresent.requestOrderSHowPoint(order_id);

        mTvPaySucPointGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A claim needs a positive id, a loaded point record and a positive point count.
                // For example, a record with 0 points makes the tap do nothing. hasGetPoint then
                // turns a repeat tap into a toast instead of a second request.
                if (order_id > 0 && pscOrderPoint != null && pscOrderPoint.getPoint() > 0) {
                    if (hasGetPoint) {
                        ToastUtil.showToast("订单已经领取过积分~");
                    } else
                        mPscOrderPresent.requestOrderGetPoint(order_id);
                }
            }
        });
        mPscOrderCommentAdapter = new PscOrderCommentAdapter();
        // Nested scrolling is turned off, and the list uses a vertical linear layout.
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscOrderCommentAdapter);

        // One listener is shared by all four rating bars and tells them apart by view id.
        mRbCommontWhole.setOnRatingBarChangeListener(onRatingBarChangeListener);
        mRbCommontDesc.setOnRatingBarChangeListener(onRatingBarChangeListener);
        mRbCommontService.setOnRatingBarChangeListener(onRatingBarChangeListener);
        mRbCommontServiceAttitude.setOnRatingBarChangeListener(onRatingBarChangeListener);
        mTvCommentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        List<PscApplyBean> list = new ArrayList<>();
        list.add(new PscApplyBean());
        list.add(new PscApplyBean());
        list.add(new PscApplyBean());
        mPscOrderCommentAdapter.setNewData(list);
        mTvGoodsNum.setText("共" + mPscOrderCommentAdapter.getData().size() + "件");
    }

    RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            switch (ratingBar.getId()) {
                case R.id.rb_psc_comment_whole:

                    break;
                case R.id.rb_psc_comment_desc:

                    break;
                case R.id.rb_psc_comment_service:

                    break;
                case R.id.rb_psc_comment_service_attitude:

                    break;
            }
        }
    };

    @Override
    public void showOrderPointViewView(PscOrderPoint pscOrderPoint) {
        // A null result is ignored, keeping any earlier record, so the claim button stays disabled
        // until a record arrives.
        if (pscOrderPoint != null) {
            this.pscOrderPoint = pscOrderPoint;
            // For example, a record of 50 points shows the earned-points text with 50.
            mTvPaySucPoint.setText("本次交易,获取" + pscOrderPoint.getPoint() + "积分");
        }
    }

    @Override
    public void showOrderGetPointView(PscOrderPoint pscOrderPoint) {
        // Only a positive returned count marks the order as claimed and greys the button, so a
        // failed or zero result leaves the claim open for another tap.
        if (pscOrderPoint != null && pscOrderPoint.getPoint() > 0) {
            hasGetPoint = true;
            mTvPaySucPointGet.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_bg_grey_solid_b_corner_30dp));
            ToastUtil.showToast("领取积分成功！");
        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showOrderAgain(boolean isSuc) {
        // On success this screen closes and the cart opens. On failure a toast tells the user the
        // products are no longer valid and must be added to the cart again.
        if (isSuc) {
            finish();
            PscCartActivity.toActivity(this);
        } else {
            ToastUtil.showToast("商品失效,请重新加入购物车！");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_order_wait_accept_success;
    }
}
