/*
 * Shows the detail screen for one sub-order and the actions its state allows: pay, cancel, confirm
 * receipt, apply for service or order again. toActivity packs the order id, the state alias and an
 * order count into the Intent. onCreate reads them, lays out the header and buttons for that
 * state, then asks two presenters for the sub-order detail and the default address, which come
 * back through showOrderMySubDetail and showAddressDefault. Every action reads mOrderDetailBean,
 * which stays null until the detail arrives. While the fetched order waits for payment, a
 * CountDownTimer runs to a deadline 30 minutes after creation, and onDestroy cancels it.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.main.adapter.PscOrderDetailChildAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderSubInfoBean;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.common.Event.PscChanelType;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.Event.PscPayFromType;
import com.bellator.psc.main.common.Event.PscPayType;
import com.bellator.psc.main.common.utils.PscOrderUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Implements three presenter view contracts, so the presenters call back into this activity: the
 * sub-order detail arrives in showOrderMySubDetail, the default address in showAddressDefault, and
 * the reorder result in showOrderAgain.
 */
public class PscOrderDetailChildActivity extends BaseActivity implements PscOrderContract.OrderMySubDetailView, PscAddressContract.addressDefaultView, PscOrderContract.OrderAgainView {
  @InjectView(id = R.id.psc_title)
  PscTitle pscTitle;
    @InjectView(id = R.id.rl_psc_order_detail_notice_child)
    RelativeLayout mRlDetailNoticeChild;
    @InjectView(id = R.id.tv_cart_order_name)
    TextView mTvName;
    @InjectView(id = R.id.tv_cart_order_phone)
    TextView mTvPhone;
    @InjectView(id = R.id.tv_psc_cart_address)
    TextView mTvAdrress;
    @InjectView(id = R.id.ll_psc_cart_order_address)
    LinearLayout mLlAdrress;
    @InjectView(id = R.id.tv_psc_order_deliver)
    TextView mTvOrderDeliver;
    @InjectView(id = R.id.tv_psc_order_SN)
    TextView mTvOrderSn;
    @InjectView(id = R.id.tv_psc_order_date)
    TextView mTvOrderDate;
    @InjectView(id = R.id.tv_psc_order_pay_type)
    TextView mTvOrderPayType;
    @InjectView(id = R.id.tv_psc_order_remark)
    TextView mTvOrderRemark;
    @InjectView(id = R.id.tv_psc_order_category_num)
    TextView mTvOrderCategoryNum;
    @InjectView(id = R.id.tv_psc_order_total)
    TextView mTvOrderTotal;
    @InjectView(id = R.id.tv_psc_order_deliver_money)
    TextView mTvOrderDeliverMoney;
    @InjectView(id = R.id.tv_psc_order_deposit)
    TextView mTvOrderDeliverDeposit;
    @InjectView(id = R.id.tv_psc_order_coupon)
    TextView mTvOrderDeliverCoupon;
    @InjectView(id = R.id.tv_psc_order_pay_final)
    TextView mTvOrderPayFinal;
    @InjectView(id = R.id.tv_psc_order_product)
    TextView mTvOrderProuduct;
    @InjectView(id = R.id.tv_psc_order_product_real)
    TextView mTvOrderProuductReal;

    @InjectView(id = R.id.tv_psc_order_deliver_des)
    TextView mTvDeliverDes;
    @InjectView(id = R.id.tv_psc_order_child_sn)
    TextView mTvDeliverSn;
    @InjectView(id = R.id.tv_psc_order_deliver_time)
    TextView mTvDeliverTime;
    @InjectView(id = R.id.tv_psc_order_goods_sum)
    TextView mTvOrderGoodsNum;
    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    @InjectView(id = R.id.tv_psc_order_detail_view_total)
    TextView mTvOrderDetailViewTotal;

    @InjectView(id = R.id.ll_psc_pay_bottom)
    LinearLayout mLlPayBottom;
    @InjectView(id = R.id.ll_psc_gd_wait_pay)
    LinearLayout mLlWaitPay;
    @InjectView(id = R.id.ll_psc_top_view)
    LinearLayout mLlTopView;
    @InjectView(id = R.id.tv_psc_order_pay_top_state)
    TextView mTvOrderTopState;
    @InjectView(id = R.id.tv_psc_order_pay_top_desc)
    TextView mTvOrderTopDesc;
    @InjectView(id = R.id.tv_psc_order_pay_top_type)
    TextView mTvOrderTop;
    @InjectView(id = R.id.rl_psc_order_detail_notice_accept)
    RelativeLayout mRlDetailNoticeChildAccept;

    @InjectView(id = R.id.ll_accept_product)
    LinearLayout mLlAcceptProduct;
    @InjectView(id = R.id.ll_psc_order_accept_change_price_tag)
    LinearLayout mLlOrderChangePriceTag;
    @InjectView(id = R.id.tv_psc_order_accept_change_price)
    TextView mTvOrderChangePrice;
    @InjectView(id = R.id.tv_psc_order_accept_change_price_tag)
    TextView mTvOrderChangePriceTag;
    @InjectView(id = R.id.tv_psc_mine_order_wait_accept)
    TextView mTvOrderWaitAccept;

    @InjectView(id = R.id.tv_psc_mine_order_wait_accept_notice)
    TextView mTvOrderWaitAccpetNotice;
    @InjectView(id = R.id.tv_psc_mine_order_accept_confirm)
    TextView mTvOrderWaitAcceptConfirm;
    @InjectView(id = R.id.tv_psc_mine_order_wait_accept_apply_service)
    TextView mTvOrderWaitApplyService;

    /**
     * Milliseconds left to the payment deadline at the moment the timer is built; it is 0 until
     * countOrderTimer runs.
     */
    long countTime = 0;
    @InjectView(id = R.id.tv_psc_pay_amount)
    TextView mTvPscAmount;
    @InjectView(id = R.id.tv_psc_pay_amount_time)
    TextView mTvPscAmountTime;
    /**
     * Stays null unless the fetched order is waiting for payment and its deadline has not passed;
     * onDestroy cancels it only when it is non-null.
     */
    CountDownTimer countDownTimer;

    @InjectView(id = R.id.ll_psc_pre_wait_pay)
    LinearLayout mLlTopViewPreWaitPay;
    @InjectView(id = R.id.tv_psc_pre_already_pay)
    TextView mTvOrderPrePay;
    @InjectView(id = R.id.tv_psc_pre_pay_tail)
    TextView mTvOrderPreTail;

    @InjectView(id = R.id.tv_psc_order_pay_top)
    TextView mTvOrderPayTop;
    PscOrderDetailChildAdapter mPscOrderDetailAdapter;
    PscAddressPresent mPscAddressPresent;
    PscOrderPresent mPscOrderPresent;
    /**
     * Null until showOrderMySubDetail receives a non-null bean, so each click handler checks it
     * before use.
     */
    PscOrderSubInfoBean mOrderDetailBean;
    /**
     * Holds the full product list; the adapter gets either all of it or a shortened copy from
     * setExpandView.
     */
    List<PscOrderInfoProduct> mPscOrderProductList = new ArrayList<>();
    String orderId;
    /**
     * Comes from the Intent, not from the fetched detail. setTopStateView and setRealProduct
     * switch on it, while showOrderMySubDetail checks the fetched status instead, so the two can
     * disagree.
     */
    PscOrderState orderState;
    /**
     * Defaults to 1 when the extra is missing, which keeps the multi-order notice hidden.
     */
    int orderNum;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_order_detail_child;
    }

  /**
   * The state travels as its alias string and is rebuilt with PscOrderState.aliasOf on the other
   * side, so state must not be null here. The count is stored under the "extra_psc_list" key.
   */
  public static void   toActivity(Activity activity, String id, PscOrderState state, int orderNum) {
      Intent intent = new Intent(activity, PscOrderDetailChildActivity.class);
      intent.putExtra("extra_id",id);
      intent.putExtra("extra_psc_status", state.getAlias());
      intent.putExtra("extra_psc_list", orderNum);
        activity.startActivity(intent);
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The adapter has to exist before setTopStateView runs, because every branch that calls
     * setNoAcceptView, and the wait-accept branch, pass the state into it. The network requests in
     * setData come last, after the state-based layout is in place.
     */
    private void setViewData() {
        setFitStatus();
        setStatusBar();
        pscTitle.setTitleTopMargin();
        pscTitle.setTitleTextColor(R.color.psc_white);
        pscTitle.setBackImage(R.drawable.psc_back_white);
        pscTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_rectangle_common_shape));

        orderId = getIntent().getStringExtra("extra_id");
        orderState = PscOrderState.aliasOf(getIntent().getStringExtra("extra_psc_status"));
        orderNum = getIntent().getIntExtra("extra_psc_list", 1);
        mPscOrderDetailAdapter = new  PscOrderDetailChildAdapter();
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscOrderDetailAdapter);
        // Opens the main order this sub-order belongs to, using the fetched status and the main
        // order id, then closes this screen. If the detail has not arrived yet, it only shows a
        // toast.
        mTvOrderDetailViewTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderDetailBean != null) {
                    PscOrderDetailActivity.toActivity(PscOrderDetailChildActivity.this, PscOrderState.aliasOf(mOrderDetailBean.getStatus()).getType(), mOrderDetailBean.getMain_order_id());
                    finish();
                } else {
                    ToastUtil.showToast("订单信息获取失败,请重试！");
                }
            }
        });

        // The tag holds the expanded flag as a Boolean. It starts at false to match the collapsed
        // list that showOrderMySubDetail shows, and the click handler below needs it set because
        // it casts it to boolean.
        mTvOrderGoodsNum.setTag(false);

        mTvOrderGoodsNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the flag and rebuilds the list with the same limit of 2 that is used when
                // the detail first loads.
                mTvOrderGoodsNum.setTag(!(boolean) mTvOrderGoodsNum.getTag());
                setExpandView((boolean) mTvOrderGoodsNum.getTag(), 2);
            }
        });

        setTopStateView();
        setData();
    }

    /**
     * Shows the split-order notice only when the caller passed a count above 1.
     */
    private void setTopAllTipView() {
        if (orderNum > 1) {
            mRlDetailNoticeChild.setVisibility(View.VISIBLE);

        } else {
            mRlDetailNoticeChild.setVisibility(View.GONE);
        }
    }

    /**
     * Both requests answer through this activity's contract callbacks. The order presenter is kept
     * in a field because toAgainOrder reuses it later.
     */
    private void setData() {
        mPscOrderPresent = new PscOrderPresent(this, this);

        mPscOrderPresent.getMySubOrderDetail(TypeConverter.stringToInt(orderId));
        mPscAddressPresent = new PscAddressPresent(this, this);
        mPscAddressPresent.requestAddressDefault();
    }

    /**
     * Because the test is index > maxNum, the collapsed view keeps indexes 0 to maxNum, which is
     * maxNum + 1 items. With 5 products and maxNum 2, collapsed shows 3 and expanded shows all 5.
     * An empty list returns early and leaves the adapter unchanged.
     */
    private void setExpandView(boolean isExpand, int maxNum) {
        if (mPscOrderProductList.size() == 0) {
            return;
        }
        if (isExpand) {
            mPscOrderDetailAdapter.setNewData(mPscOrderProductList);
        } else {
            List<PscOrderInfoProduct> list = new ArrayList<>();
            int index = 0;
            for (PscOrderInfoProduct p : mPscOrderProductList) {
                if (index > maxNum) {

                } else {
                    list.add(p);
                }
                index++;
            }
            mPscOrderDetailAdapter.setNewData(list);

        }
    }

    /**
     * Request code 0 is the one toCheckConfirmOrder uses to open the cashier for the price
     * difference. Receipt is confirmed only when the cashier returns data with the boolean extra
     * set to true; a missing result or false does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null && data.getBooleanExtra("extra_psc_status", false)) {
            toConfirmOrder();
        }
    }

    /**
     * For ORDER_PAY_LOCAL orders whose change price works out above zero, the user first pays that
     * difference in the cashier, and confirmation resumes in onActivityResult. Any other pay type,
     * or a change price of zero or below, confirms at once. For example, a change price of 5.5 on
     * a local-pay order opens the cashier for 5.5.
     */
    private void toCheckConfirmOrder() {
        if (mOrderDetailBean == null) {
            ToastUtil.showToast("订单信息获取失败,请重试！");
            return;
        }
        double diffPrice = PscProductUtils.calPrice(mOrderDetailBean.getChange_price());
        if (PscPayType.valueOf(TypeConverter.stringToInt(mOrderDetailBean.getPay_type())) == PscPayType.ORDER_PAY_LOCAL && (diffPrice > 0)) {
            PscCashierActivity.toActivityForResult((Activity) mContext,
                    PscOrderUtils.getPayChangeOrder(mOrderDetailBean.getId(), Math.abs(diffPrice)), 0);
        } else {
            toConfirmOrder();
        }
    }

    /**
     * Uses its own presenter with an inline view, so the success callback can open the
     * accept-success screen with the order id and products and then finish. Does nothing if the
     * detail has not loaded.
     */
    private void toConfirmOrder() {
        if (mOrderDetailBean == null) {
            return;
        }
        PscOrderPresent present = new PscOrderPresent(mContext, new PscOrderContract.OrderConfirmView() {
            @Override
            public void showOrderConfirmView(String projectId) {
                PscOrderAcceptSucActivity.toActivity(PscOrderDetailChildActivity.this, TypeConverter.stringToInt(mOrderDetailBean.getId()), (ArrayList<PscOrderInfoProduct>) mOrderDetailBean.getProducts());
                finish();
            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public void setDialogMsg(String msg) {

            }
        });
        present.confirmOrder(mOrderDetailBean.getId());
    }

    /**
     * Required by the implemented contracts; dialog messages are ignored here.
     */
    @Override
    public void setDialogMsg(String msg) {

    }

    /**
     * A null result returns early and leaves every field at its layout default. The countdown
     * starts only when the fetched status, not the Intent state, is wait-pay.
     */
    @Override
    public void showOrderMySubDetail(PscOrderSubInfoBean orderInfo) {
        if (orderInfo == null) {
            return;
        }
        mOrderDetailBean = orderInfo;
        PscOrderSubInfoBean orderDetail = mOrderDetailBean;
        if (orderDetail != null) {
            if (PscOrderState.aliasOf(orderDetail.getStatus()).getType() == PscOrderState.ORDER_WAIT_PAY.getType()) {
                mTvPscAmount.setText("￥" + PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_real_price()));
                countOrderTimer();
            }

            mTvOrderDeliver.setText(orderInfo.getDepot_name());
            mTvOrderSn.setText(mOrderDetailBean.getOrder_sn());
            mTvOrderDate.setText(TimeUtils.stampToDate(mOrderDetailBean.getCreated(), TimeUtils.DEFAULT_DATE_FORMAT));
            mTvOrderPayType.setText(PscPayType.valueOf(TypeConverter.stringToInt(mOrderDetailBean.getPay_type())).getName());
            mTvOrderRemark.setText(TextUtils.isEmpty(mOrderDetailBean.getRemark()) ? "-" : mOrderDetailBean.getRemark());
            // The category count and the goods count both use the number of product entries.
            mTvOrderCategoryNum.setText("" + orderInfo.getProducts().size());
            mTvOrderTotal.setText("￥" + PscProductUtils.formatCalPrice("" + mOrderDetailBean.getTotal_price()));
            mTvOrderDeliverMoney.setText("￥" + PscProductUtils.formatCalPrice("" + mOrderDetailBean.getExpress_price()));
            mTvOrderDeliverDeposit.setText("￥0.0");
            mTvOrderDeliverCoupon.setText("￥" + PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_discount_price()));
            mTvOrderPayFinal.setText("￥" + PscProductUtils.formatCalPrice("" + mOrderDetailBean.getTotal_real_price()));
            mTvOrderProuduct.setText(orderInfo.getProducts().size() + "件");
            // The expand toggle appears only when there are at least two products. The collapsed
            // view already shows up to three, so with two or three products expanding changes
            // nothing.
            if (orderInfo.getProducts().size() > 1) {
                mTvOrderGoodsNum.setVisibility(View.VISIBLE);
                mTvOrderGoodsNum.setText("共" + orderInfo.getProducts().size() + "件");
            }
        }
        // Builds the delivery line from optional parts. A delivery time named "上午" and a depot
        // "一号仓" give "上午,由一号仓配送"; with neither part present the line is just "配送".
        String des = "";
        if (mOrderDetailBean.getDelivery_time() != null) {
            des = mOrderDetailBean.getDelivery_time().getName() + ",";
        }
        if (!TextUtils.isEmpty(mOrderDetailBean.getDepot_name())) {
            des += "由" + mOrderDetailBean.getDepot_name();
        }
        des += "配送";
        mTvDeliverDes.setText(des);
        mTvDeliverSn.setText("子单号:" + mOrderDetailBean.getOrder_sn());
        mTvDeliverTime.setText("预计发货:" + TimeUtils.stampToDate(mOrderDetailBean.getExpected_delivery_date(), TimeUtils.DATE_FORMAT_DATE));
        // setRealProduct runs first and may overwrite the final-pay text set above. The list is
        // then copied and shown collapsed, which matches the false tag set in setViewData.
        if (orderInfo.getProducts() != null && orderInfo.getProducts().size() > 0) {
            setRealProduct(orderInfo.getProducts());
            mPscOrderProductList.clear();
            mPscOrderProductList.addAll(orderInfo.getProducts());
            setExpandView(false, 2);

        }
        // For an order the server reports as done, the bottom bar is shown again with only the
        // after-sale button. setNoAcceptView hid it earlier in setTopStateView, and that branch
        // already set the button's listener.
        if (PscOrderState.aliasOf(orderDetail.getStatus()).getType() == PscOrderState.ORDER_DONE.getType()) {
            mLlPayBottom.setVisibility(View.VISIBLE);
            mTvOrderWaitApplyService.setVisibility(View.VISIBLE);
            mTvOrderWaitAcceptConfirm.setVisibility(View.GONE);
        }

    }

    /**
     * Address views are filled only when a result came back and it reports an address; otherwise
     * they keep their layout text.
     */
    @Override
    public void showAddressDefault(PscAddressInfoRes info) {
        if (info != null) {
            if (info.isAddressNotNull()) {
                PscAddress address = info.getInfo();
                mTvName.setText(address.getName());
                mTvPhone.setText(address.getPhone());
                mTvAdrress.setText(address.getWholeAddress());
            }
        }
    }

    /**
     * Only acts when the Intent state is wait-accept or done. A pre-sale order with an unpaid tail
     * swaps the normal top view for the prepaid panel. For example, a real total of 100 with 30
     * paid shows ￥30 paid and ￥70 remaining.
     */
    private void setRealProduct(List<PscOrderInfoProduct> list) {
        if (orderState == PscOrderState.ORDER_WAIT_ACCEPT || orderState == PscOrderState.ORDER_DONE) {
            if (mOrderDetailBean != null) {
                // 预售订单：显示已付金额和尾款
                if (PscChanelType.nameOf(mOrderDetailBean.getChannel()) == PscChanelType.CHANNEL_PRE_SALE) {
                    double total = PscProductUtils.calPrice(mOrderDetailBean.getTotal_real_price());
                    double prePy = PscProductUtils.calPrice(mOrderDetailBean.getPay_price());
                    double dis = total - prePy;
                    if(dis> 0){
                        mLlTopView.setVisibility(View.GONE);
                        mLlTopViewPreWaitPay.setVisibility(View.VISIBLE);
                        mTvOrderPrePay.setText("￥" + PscProductUtils.formatCalPrice(mOrderDetailBean.getPay_price()));
                        mTvOrderPreTail.setText("￥" + PscProductUtils.formatPrice("" + dis));
                    }
                }
            }
            // Counts product lines whose sort_num converts to more than zero, not the quantities.
            // Sort numbers "2", "0" and "1" give 2件.
            int totalNum = 0;
            for (PscOrderInfoProduct m : list) {
                if (TypeConverter.stringToInt(m.getSort_num()) > 0) {
                    totalNum = totalNum + 1;
                }
            }
            mTvOrderProuductReal.setText(totalNum + "件");
            if (mOrderDetailBean != null) {
                // A positive diff price is shown as an extra charge and a negative one as a
                // refund, both as an absolute value. For example, -3.5 gives "退差价:" and "-￥3.5".
                // Zero hides the row.
                double temp = PscProductUtils.calPrice(mOrderDetailBean.getDiff_price());
                if (temp != 0){
                    mLlOrderChangePriceTag.setVisibility(View.VISIBLE);
                    mTvOrderChangePriceTag.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                    mTvOrderChangePrice.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                    if (temp > 0) {
                        mTvOrderChangePriceTag.setText("补差价:");
                        mTvOrderChangePrice.setText("+￥" + Math.abs(temp));
                    } else {
                        mTvOrderChangePriceTag.setText("退差价:");
                        mTvOrderChangePrice.setText("-￥" + Math.abs(temp));
                    }
                } else {
                    mLlOrderChangePriceTag.setVisibility(View.GONE);
                    mTvOrderChangePrice.setText("￥0.00");
                }
                // Local-pay orders show the change price as the final amount, as a raw double, so
                // 12.0 prints as "￥12.0". Other pay types show the formatted real total.
                if (PscPayType.valueOf(TypeConverter.stringToInt(mOrderDetailBean.getPay_type())) == PscPayType.ORDER_PAY_LOCAL) {
                    double realF = PscProductUtils.calPrice(mOrderDetailBean.getChange_price());
                    mTvOrderPayFinal.setText("￥" + realF);
                } else {
                    mTvOrderPayFinal.setText("￥" + PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_real_price()));
                }
            }
        }
    }

    /**
     * Builds the layout from the Intent state before any data arrives. In the wait-pay and done
     * branches, setNoAcceptView runs first because it hides the bottom bar; setWaitForPayView
     * shows it again afterwards, and for done orders showOrderMySubDetail shows it again later.
     * Unlisted states only get the notice.
     */
    private void setTopStateView() {
        setTopAllTipView();
        switch (orderState) {
            case ORDER_WAIT_PAY:
                setNoAcceptView();
                setWaitForPayView();
                break;
            case ORDER_WAIT_DELIVER:
                mLlTopView.setVisibility(View.VISIBLE);
                mLlTopViewPreWaitPay.setVisibility(View.GONE);
                mTvOrderTopState.setText(PscOrderState.ORDER_WAIT_DELIVER.getName());
                mTvOrderTopDesc.setText("商品正在分拣中,请耐心等待~");
                mTvOrderTop.setVisibility(View.GONE);
                setNoAcceptView();
                break;
            case ORDER_WAIT_ACCEPT:
                mLlTopView.setVisibility(View.VISIBLE);
                mLlTopViewPreWaitPay.setVisibility(View.GONE);
                mTvOrderTopState.setText(PscOrderState.ORDER_WAIT_ACCEPT.getName());
                mTvOrderTopDesc.setText("商品正在赶来的路上,请耐心等待~");
                mTvOrderTop.setVisibility(View.VISIBLE);
                mTvOrderTop.setText("确认收货");
                // The header button and the bottom confirm button both lead to the same check, so
                // either one may first send a local-pay order to the cashier.
                mTvOrderTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCheckConfirmOrder();
                    }
                });
                mPscOrderDetailAdapter.setOrderState(PscOrderState.ORDER_WAIT_ACCEPT);
                mRlDetailNoticeChildAccept.setVisibility(View.GONE);
                mLlAcceptProduct.setVisibility(View.VISIBLE);
                mLlPayBottom.setVisibility(View.VISIBLE);
                mTvOrderWaitAccept.setVisibility(View.VISIBLE);
                mTvOrderPayFinal.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                mTvOrderWaitAcceptConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCheckConfirmOrder();
                    }
                });
                break;
            case ORDER_DONE:
                mTvOrderTopState.setText(PscOrderState.ORDER_DONE.getName());
                mTvOrderTopDesc.setText("感谢您选择拼食材,祝您生活愉快~");
                mTvOrderTop.setVisibility(View.VISIBLE);
                mTvOrderTop.setText("再来一单");
                mTvOrderTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAgainOrder();
                    }
                });
                setNoAcceptView();
                // The after-sale button only becomes visible later, in showOrderMySubDetail; this
                // only binds its click. It does nothing until the detail has loaded.
                mTvOrderWaitApplyService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderDetailBean != null) {
                            PscServiceApplyActivity.toActivity((Activity) mContext, false, TypeConverter.stringToInt(mOrderDetailBean.getId()));
                        }
                    }
                });
                break;
            case ORDER_CANCEL:
                mTvOrderTopState.setText(PscOrderState.ORDER_CANCEL.getName());
                mTvOrderTopDesc.setText("您的订单已经取消,再来一单吧~");
                mTvOrderTop.setVisibility(View.VISIBLE);
                mTvOrderTop.setText("再来一单");
                mTvOrderTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAgainOrder();
                    }
                });
                setNoAcceptView();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every part that belongs to confirming receipt and tells the adapter the Intent state,
     * so product rows are drawn for that state.
     */
    private void setNoAcceptView() {
        mRlDetailNoticeChildAccept.setVisibility(View.GONE);
        mLlAcceptProduct.setVisibility(View.GONE);
        mLlPayBottom.setVisibility(View.GONE);
        mTvOrderWaitAccept.setVisibility(View.GONE);
        mPscOrderDetailAdapter.setOrderState(orderState);
    }

    /**
     * Reuses the two bottom buttons: the one normally used for after-sale becomes cancel, and the
     * confirm button becomes pay now. Both pay buttons lead to toCashier. Cancelling needs a
     * non-empty order id and a loaded detail; the ids are built through PscOrderUtils with "0".
     */
    private void setWaitForPayView() {
        pscTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_rectangle_common_shape));
        pscTitle.setTitleTextVisible(View.GONE);
        pscTitle.setBackImage(R.drawable.back);
        mLlTopView.setVisibility(View.GONE);
        mLlWaitPay.setVisibility(View.VISIBLE);
        mLlTopViewPreWaitPay.setVisibility(View.GONE);
        mLlPayBottom.setVisibility(View.VISIBLE);
        mTvOrderWaitApplyService.setVisibility(View.VISIBLE);
        mTvOrderWaitApplyService.setText("取消订单");
        mTvOrderWaitAcceptConfirm.setText("立即支付");
        mTvOrderWaitApplyService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtil.showToast("订单失效!");
                    return;
                }
                if (mOrderDetailBean != null) {
                    PscPopViewUtils.showOrderReasonDialog(mContext,
                            PscOrderUtils.getOrderId(mOrderDetailBean.getMain_order_detail_id(), "0"),
                            PscOrderUtils.getOrderType(orderId, "0"), new PscOrderContract.OrderCancelView() {
                                @Override
                                public void showOrderCancelView(String msg) {
                                    // After a successful cancel, opens the order center on the
                                    // cancelled tab and closes this screen.
                                    ToastUtil.showToast("取消成功！");
                                    PscOrderCenterActivity.toActivity(PscOrderDetailChildActivity.this, PscOrderState.ORDER_CANCEL.getType());
                                    finish();
                                }

                                @Override
                                public void dismissDialog() {

                                }

                                @Override
                                public void setDialogMsg(String msg) {

                                }
                            });
                }

            }
        });

        mTvOrderPayTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               toCashier();
            }
        });

        mTvOrderWaitAcceptConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              toCashier();
            }
        });
    }

    /**
     * Requires both the loaded detail and the order id. This screen finishes before the cashier
     * starts, so paying does not return here. The creation time goes through stringToInt, and the
     * literal 2 is passed on unchanged.
     */
    private void toCashier() {
        if (mOrderDetailBean == null || TextUtils.isEmpty(orderId)){
            ToastUtil.showToast("未获取到订单信息！");
            return;
        }
        finish();
        PscCashierActivity.toActivity(this,
                PscOrderUtils.getPayOrder(mOrderDetailBean.getId(),
                        mOrderDetailBean.getOrder_sn(),
                        PscProductUtils.calPrice(mOrderDetailBean.getTotal_real_price()),
                        PscPayFromType.PAY_FROM_ORDER, 2,
                        TypeConverter.stringToInt(mOrderDetailBean.getCreated()))
        );
    }

    /**
     * Refuses when there are no products. The reorder result comes back in showOrderAgain through
     * the presenter created in setData.
     */
    private void toAgainOrder() {
        if (mOrderDetailBean == null || mOrderDetailBean.getProducts() == null || mOrderDetailBean.getProducts().size() <=0) {
            ToastUtil.showToast("请检查商品!");
            return;
        }
        mPscOrderPresent.againOrder(mOrderDetailBean.getProducts());
    }

    /**
     * On success, closes this screen and opens the cart; otherwise it only shows a toast.
     */
    @Override
    public void showOrderAgain(boolean isOk) {
        if (isOk) {
            // 跳转到购物车
            finish();
            PscCartActivity.toActivity(this);
        } else {
            ToastUtil.showToast("商品失效,请重新加入购物车！");
        }
    }

    /**
     * The deadline is the creation time plus 30 * 60 (1800 units, in the same units as the
     * creation time), converted by TimeUtil and compared with System.currentTimeMillis. For
     * example, a creation value of 1000 becomes 2800 before conversion. If that moment has passed,
     * the user is sent straight to cancelled orders.
     */
    private void countOrderTimer() {
        long now = System.currentTimeMillis();
        // 下单后30分钟内需完成支付
        final long end = TimeUtil.convertLongTimestamps("" + (TypeConverter.stringToInt(mOrderDetailBean.getCreated()) + 30 * 60));
        if (now >= end) {
            ToastUtil.showToast("该订单支付超时,将跳转到已取消订单");
            finish();
            PscOrderCenterActivity.toActivity(this, PscOrderState.ORDER_CANCEL.getType());
        } else {
            countTime = end - now;
            // Ticks once per second for the remaining time. Each tick works out the label again
            // from end and the current time, instead of using the tick argument.
            countDownTimer = new CountDownTimer(countTime, 1000) {
                @Override
                public void onTick(long l) {
                    // Skips view updates once the activity is finishing.
                    if (!isFinishing()) {
                        String time = TimeUtil.getBothTimeDiffValue(end, System.currentTimeMillis(), "%s%s时%s分%s秒");
                        mTvPscAmountTime.setText(time);
                    }
                }

                // When the countdown runs out, the screen closes and the order center opens on the
                // cancelled tab, the same as an expired deadline found at load time.
                @Override
                public void onFinish() {
                    // 支付超时
                    finish();
                    PscOrderCenterActivity.toActivity(PscOrderDetailChildActivity.this, PscOrderState.ORDER_CANCEL.getType());
                }
            };
            countDownTimer.start();
        }


    }
}
