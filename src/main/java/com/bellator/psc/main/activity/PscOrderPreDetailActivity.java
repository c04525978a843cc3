/*
 * Shows one pre-sale order: the status strings and order id come from the launching Intent, the
 * header and amount panels are laid out by state, and then two presenters are asked for the order
 * info and the default address. Their callbacks, showOrderPreSaleViewInfo and showAddressDefault,
 * fill the views. The order bean they store gates the pay buttons and the countdown. setTopPayView
 * must run after the extras are read because it branches on both states, and the timer is
 * cancelled in onDestroy.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscOrderPreSaleGoodsInfoAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleInfoBean;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.common.Event.PscOrderPreSaleOrderState;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.bellator.psc.main.common.Event.PscPayType;
import com.bellator.psc.main.common.utils.PscOrderUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 预售订单详情
 * */

public class PscOrderPreDetailActivity extends BaseActivity implements PscPreSaleContract.OrderPreSaleViewInfo, PscAddressContract.addressDefaultView {

    /**
     * The three extra keys must match the ones read in setViewData: status is matched through
     * PscOrderPreSaleState.aliasOf, and preStatus through PscOrderPreSaleOrderState.valueOf.
     */
    public static void toActivity(Activity activity, String status, int preStatus, String orderId) {
        Intent intent = new Intent(activity, PscOrderPreDetailActivity.class);
        intent.putExtra("extra_psc_status_sec", status);
        intent.putExtra("extra_psc_status", preStatus);
        intent.putExtra("extra_id", orderId);
        activity.startActivity(intent);

    }

    @InjectView(id = R.id.psc_title)
    PscTitle pscTitle;

    /**
     * Gets a one-element list holding the whole order bean each time the order info callback runs.
     */
    PscOrderPreSaleGoodsInfoAdapter mPscOrderDetailAdapter;

    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;

    //订单订单状态
    @InjectView(id = R.id.tv_psc_pre_state)
    TextView mTvOrderState;

    @InjectView(id = R.id.tv_cart_order_name)
    TextView mTvName;

    @InjectView(id = R.id.tv_cart_order_phone)
    TextView mTvPhone;

    @InjectView(id = R.id.tv_psc_cart_address)
    TextView mTvAdrress;

    //订单编号
    @InjectView(id = R.id.tv_psc_pre_sn)
    TextView mTvOrderSn;

    //下单时间
    @InjectView(id = R.id.tv_psc_pre_date)
    TextView mTvOrderDate;

    //支付方式
    @InjectView(id = R.id.tv_psc_pre_pay_type)
    TextView mTvOrderPayType;

    //商品种类数
    @InjectView(id = R.id.tv_psc_pre_category_num)
    TextView mTvOrderCategoryNum;

    //备注
    @InjectView(id = R.id.tv_psc_pre_remark)
    TextView mTvOrderRemark;


    //预付款
    @InjectView(id = R.id.tv_psc_order_pre_pay_earnest_price)
    TextView mTvOrderPayEarnestPrice;

    //邮费
    @InjectView(id = R.id.tv_psc_order_pre_deliver_money)
    TextView mTvOrderDeliverMoney;

    //实付尾款
    @InjectView(id = R.id.tv_psc_order_pre_pay_tail)
    TextView mTvOrderPayTail;

    //实付总款
    @InjectView(id = R.id.tv_psc_order_pre_pay_final)
    TextView mTvOrderPayFinal;

    //订单金额3行
    @InjectView(id = R.id.tv_psc_pre_pay_des)
    TextView mTvOrderPayDes;

    //去支付
    @InjectView(id = R.id.tv_psc_pre_pay_go)
    TextView mTvOrderPayGo;

    //预付总计
    @InjectView(id = R.id.tv_psc_pre_already_pay)
    TextView mTvOrderAlreadyPay;

    //预付尾款
    @InjectView(id = R.id.tv_psc_pre_pay_tail)
    TextView mTvOrderTopPayTail;

    //取消
    @InjectView(id = R.id.tv_psc_order_cancel)
    TextView mTvOrderCancel;

    //支付顶部预售定金
    @InjectView(id = R.id.tv_psc_pay_amount)
    TextView mTvPscAmount;

    //支付顶部预售时间
    @InjectView(id = R.id.tv_psc_pay_amount_time)
    TextView mTvPscAmountTime;

    /***************************************/

    //金额布局
    @InjectView(id = R.id.ll_psc_gd_already_pay)
    LinearLayout mLlAlreadyPay;
    //金额布局
    @InjectView(id = R.id.ll_psc_gd_wait_pay)
    LinearLayout mLlWaitPay;
    //去支付布局
    @InjectView(id = R.id.ll_psc_pay_bottom)
    LinearLayout mLlPayBottom;
    //去支付
    @InjectView(id = R.id.tv_psc_order_pay_bottom)
    TextView mTvOrderPayBottom;

    /**
     * Both presenters get this activity as context and as view, so their results come back through
     * the callbacks implemented below.
     */
    PscPreSalePresent mPscOrderPresent;
    PscAddressPresent mPscAddressPresent;

    /**
     * pscOrderPreState picks the success, fail or in-progress label; pscOrderState decides between
     * the waiting-for-payment layout and the paid layout, both here and when order data arrives.
     */
    PscOrderPreSaleState pscOrderPreState;
    PscOrderPreSaleOrderState pscOrderState;

    /**
     * Stays null until showOrderPreSaleViewInfo stores a non-null result; toCashier and
     * countOrderTimer return early while it is null.
     */
    PscOrderPreSaleInfoBean mOrderDetailBean;

    /**
     * orderId may be null or empty when the extra was not passed; the cancel and pay handlers
     * check for that before using it.
     */
    PscAddress pscAddress;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    /**
     * Extras are read before setTopPayView, and the adapter is attached before setData, so a
     * callback that calls setNewData always finds the adapter in place.
     */
    private void setViewData() {
        setFitStatus();
        setStatusBar();

        pscTitle.setTitleTopMargin();

        pscTitle.setTitleTextColor(R.color.psc_white);

        pscTitle.setBackImage(R.drawable.psc_back_white);

        pscTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_rectangle_common_shape));

        pscOrderPreState = PscOrderPreSaleState.aliasOf(getIntent().getStringExtra("extra_psc_status_sec"));

        // When the extra is missing the default -1 is passed to valueOf, so the order state is
        // whatever that method returns for -1.
        pscOrderState = PscOrderPreSaleOrderState.valueOf(getIntent().getIntExtra("extra_psc_status", -1));

        orderId = getIntent().getStringExtra("extra_id");

        setTopPayView();

        mPscOrderDetailAdapter = new PscOrderPreSaleGoodsInfoAdapter();

        // Turns off the list's own nested scrolling so it does not scroll on its own apart from
        // the surrounding content.
        mRvGoodsContainer.setNestedScrollingEnabled(false);

        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(PscOrderPreDetailActivity.this));

        mRvGoodsContainer.setAdapter(mPscOrderDetailAdapter);

        setData();

    }

    /**
     * The same wait-pay test appears twice: the first block restyles the title (hides its text,
     * uses the dark back icon), and the second swaps the panels.
     */
    private void setTopPayView() {

        // In the wait-pay state the title background is set again and the default white back image
        // from setViewData is replaced.
        if (pscOrderState == PscOrderPreSaleOrderState.ORDER_PRE_SALE_WAIT_PAY) {
            pscTitle.setBackground(ContextCompat.getDrawable(PscOrderPreDetailActivity.this, R.drawable.psc_rectangle_common_shape));
            pscTitle.setTitleTextVisible(View.GONE);
            pscTitle.setBackImage(R.drawable.back);
        }

        //待支付
        if (pscOrderState == PscOrderPreSaleOrderState.ORDER_PRE_SALE_WAIT_PAY) {
            Drawable drawable = getResources().getDrawable(R.drawable.psc_count_time_white);

            mTvOrderState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            mTvOrderState.setText("等待付款");

            mLlWaitPay.setVisibility(View.VISIBLE);

            mLlPayBottom.setVisibility(View.VISIBLE);

            mLlAlreadyPay.setVisibility(View.GONE);

            mTvOrderPayDes.setVisibility(View.GONE);
        } else {

            // Any non-wait-pay order shows the already-paid panel; only the label, icon and amount
            // description vary with the pre-sale state.
            if (pscOrderPreState == PscOrderPreSaleState.ORDER_PRE_SALE_SUC) {
                //预售成功
                Drawable drawable = getResources().getDrawable(R.drawable.psc_pre_suc);

                mTvOrderState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                mTvOrderState.setText("预售成功");

                mTvOrderPayDes.setVisibility(View.VISIBLE);

            } else if (pscOrderPreState == PscOrderPreSaleState.ORDER_PRE_SALE_FAIL) {
                //预售失败
                Drawable drawable = getResources().getDrawable(R.drawable.psc_pre_fail);

                mTvOrderState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                mTvOrderState.setText("预售失败");

                mTvOrderPayDes.setVisibility(View.GONE);
            } else {
                //预售中
                mTvOrderState.setText("预售中");

                mTvOrderPayDes.setVisibility(View.VISIBLE);

            }

            //支付成功
            mLlWaitPay.setVisibility(View.GONE);

            mLlPayBottom.setVisibility(View.GONE);

            mLlAlreadyPay.setVisibility(View.VISIBLE);
        }


        //取消预售订单
        mTvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(orderId)){
                    ToastUtil.showToast("订单失效!");
                    return;
                }

                PscPopViewUtils.showOrderPreReasonDialog(mContext, orderId, PscOrderUtils.getOrderType(orderId,"0"), new PscPreSaleContract.OrderPreCancelView() {

                    // Left empty: this screen takes no action when the dialog reports a message or
                    // closes.
                    @Override
                    public void setDialogMsg(String msg) {

                    }

                    @Override
                    public void showOrderPreCancelView(String msg) {
                        ToastUtil.showToast("取消成功！");
                        PscOrderCenterActivity.toActivity(PscOrderPreDetailActivity.this, PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getType());
                        finish();
                    }

                    @Override
                    public void dismissDialog() {

                    }
                });
            }
        });

        //去支付
        mTvOrderPayGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCashier();
            }
        });

        //去支付
        mTvOrderPayBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCashier();
            }
        });


    }

    /**
     * Starts two separate requests; nothing on screen changes until each presenter calls back.
     */
    private void setData() {
        mPscOrderPresent = new PscPreSalePresent(this, this);
        mPscOrderPresent.requestPreSaleOrderInfo(orderId);

        mPscAddressPresent = new PscAddressPresent(this, this);
        mPscAddressPresent.requestAddressDefault();

    }

    //收银台
    private void toCashier() {
        // Until the order info has arrived, or when no id was passed, a toast is shown and the
        // screen stays open.
        if (mOrderDetailBean == null || TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast("未获取到订单信息！");
            return;
        }

        // The screen finishes before either branch, so it closes both when the cashier opens and
        // when the timeout toast shows.
        finish();

        // Checks the remain_time stored when the order loaded, not the countdown. For example, if
        // 60 was loaded and 70 seconds later the user taps pay, this branch still opens the
        // cashier with 60 as the remaining time.
        if (mOrderDetailBean.getOrder().getRemain_time() > 0) {
            //收银台
            PscCashierActivity.toActivity((Activity) mContext, PscOrderUtils.getPayOrderPreSale(mOrderDetailBean.getOrder().getId(), TypeConverter.stringToDouble(mOrderDetailBean.getOrder().getNeed_pay()), mOrderDetailBean.getOrder().getRemain_time()));
        } else {
            ToastUtil.showToast("订单支付超时了！");
        }

    }

    /**
     * The timer is created only when the order is waiting for payment and has time left; it is
     * kept here so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    long countTime = 0;

    //倒计时
    private void countOrderTimer() {

        if (mOrderDetailBean == null || mOrderDetailBean.getOrder() == null) {
            return;
        }

        // remain_time is taken as seconds and multiplied by 1000 for the timer. For example, 90
        // gives a 90000 ms timer ticking each 1000 ms, and the first tick shows roughly 00:01:30
        // in HH:mm:ss. A value of 0 or less starts no timer, and the time text is left unchanged.
        countTime = mOrderDetailBean.getOrder().getRemain_time();

        if (countTime > 0) {
            countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Skips label updates once the activity is finishing, so ticks that arrive
                    // during teardown do not touch its views.
                    if (!isFinishing()) {
                        String time = TimeUtils.getTime(millisUntilFinished, TimeUtils.DATE_FORMAT_HH_MM_SS);
                        mTvPscAmountTime.setText("剩余支付时间" + time);
                    }
                }

                // When time runs out the pre-sale order centre opens at the fail type and this
                // screen closes.
                public void onFinish() {
                    PscOrderPreSaleCenterActivity.toActivity(PscOrderPreDetailActivity.this, PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getType());
                    finish();
                }

            };
            countDownTimer.start();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_order_pre_detail;
    }

    /**
     * Cancelling here stops onFinish from opening the order centre after this activity is already
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Called by the pre-sale presenter with the loaded order. In the wait-pay state the top shows
     * need_pay and the countdown starts; otherwise it shows pre_pay and tail_pay. The order block
     * below is filled in every state.
     */
    @Override
    public void showOrderPreSaleViewInfo(PscOrderPreSaleInfoBean orderInfo) {

        if (orderInfo == null) {
            return;
        }

        mOrderDetailBean = orderInfo;

        if (mOrderDetailBean == null) {
            return;
        }

        //待支付
        if (pscOrderState == PscOrderPreSaleOrderState.ORDER_PRE_SALE_WAIT_PAY) {
            mTvPscAmount.setText("￥" + mOrderDetailBean.getOrder().getNeed_pay());
            countOrderTimer();
        } else {
            mTvOrderAlreadyPay.setText("￥" + mOrderDetailBean.getOrder().getPre_pay());
            mTvOrderTopPayTail.setText("￥" + mOrderDetailBean.getOrder().getTail_pay());
        }

        // The adapter receives the whole order bean as its only row, matching the fixed category
        // count of "1" below.
        List<PscOrderPreSaleInfoBean> goodsList = new ArrayList<>();
        goodsList.add(mOrderDetailBean);
        mPscOrderDetailAdapter.setNewData(goodsList);

        //订单编号
        mTvOrderSn.setText(mOrderDetailBean.getOrder().getSn());

        //下单时间
        mTvOrderDate.setText(TimeUtils.stampToDate(mOrderDetailBean.getOrder().getCreated() + "", TimeUtils.DEFAULT_DATE_FORMAT));

        //支付方式
        mTvOrderPayType.setText(PscPayType.valueOf(TypeConverter.stringToInt(mOrderDetailBean.getOrder().getPay_type())).getName());

        //商品种类数
        mTvOrderCategoryNum.setText("1");

        //备注
        mTvOrderRemark.setText(TextUtils.isEmpty(mOrderDetailBean.getOrder().getRemark()) ? "-" : mOrderDetailBean.getOrder().getRemark());
        //预付款
        mTvOrderPayEarnestPrice.setText(mOrderDetailBean.getOrder().getPre_pay());
        //邮费
        mTvOrderDeliverMoney.setText(mOrderDetailBean.getOrder().getExpress_price() + "");
        //尾款
        mTvOrderPayTail.setText(mOrderDetailBean.getOrder().getTail_pay());
        //实付
        mTvOrderPayFinal.setText(mOrderDetailBean.getOrder().getNeed_pay());

    }

    @Override
    public void showAddressDefault(PscAddressInfoRes addressInfoRes) {
        if (addressInfoRes != null && addressInfoRes.isAddressNotNull()) {
            this.pscAddress = addressInfoRes.getInfo();
            mTvName.setText(pscAddress.getName());
            mTvPhone.setText(pscAddress.getPhone());
            mTvAdrress.setText(pscAddress.getWholeAddress());

        }
    }

    /**
     * Empty implementation that the view contract requires; dialog messages are not shown on this
     * screen.
     */
    @Override
    public void setDialogMsg(String msg) {

    }
}
