/*
 * Shows the details of one main order and the actions allowed in its status. setViewData reads the
 * status and order id passed by toActivity, sets up the title, the status banner and the sub-order
 * list, and then setData asks PscOrderPresent for the order and PscAddressPresent for the default
 * address. The answers arrive in showOrderMyMainDetail and showAddressDefault, which fill in the
 * views. mOrderDetailBean is null until the order arrives, and the countdown, cashier,
 * confirm-receipt and reorder paths all read it. An unpaid order counts down to 30 minutes after
 * it was created and then redirects to the cancelled-order list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.main.adapter.PscOrderMainDetailAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderMainInfoBean;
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
 * Implements three view contracts, so this activity can be handed to PscOrderPresent and
 * PscAddressPresent in setData; showOrderMyMainDetail, showAddressDefault and showOrderAgain are
 * the contract entry points.
 */
public class PscOrderDetailActivity extends BaseActivity implements PscOrderContract.OrderMyMainDetailView, PscAddressContract.addressDefaultView, PscOrderContract.OrderAgainView {
    @InjectView(id = R.id.tv_psc_order_SN)
    TextView mTvOrderSn;
    @InjectView(id = R.id.tv_psc_order_date)
    TextView mTvOrderDate;
    @InjectView(id = R.id.tv_psc_order_pay_type)
    TextView mTvOrderPayType;
    @InjectView(id = R.id.tv_cart_order_phone)
    TextView mTvPhone;
    @InjectView(id = R.id.tv_cart_order_name)
    TextView mTvName;
    @InjectView(id = R.id.tv_psc_cart_address)
    TextView mTvAdrress;
    @InjectView(id = R.id.tv_psc_order_total)
    TextView mTvOrderTotal;
    @InjectView(id = R.id.tv_psc_order_coupon)
    TextView mTvOrderDeliverCoupon;
    @InjectView(id = R.id.tv_psc_order_deposit)
    TextView mTvOrderDeliverDeposit;
    @InjectView(id = R.id.tv_psc_order_deliver_money)
    TextView mTvOrderDeliverMoney;
    @InjectView(id = R.id.tv_psc_order_pay_final)
    TextView mTvOrderPayFinal;
    @InjectView(id = R.id.tv_psc_order_remark)
    TextView mTvOrderRemark;
    //未支付布局
    @InjectView(id = R.id.ll_psc_gd_wait_pay)
    LinearLayout mLlWaitPay;
    //已支付布局
    @InjectView(id = R.id.ll_psc_top_view)
    LinearLayout mLlTopView;
    @InjectView(id = R.id.tv_psc_order_pay_top_state)
    TextView mTvOrderTopState;
    @InjectView(id = R.id.tv_psc_order_pay_top_desc)
    TextView mTvOrderTopDesc;
    @InjectView(id = R.id.tv_psc_order_pay_top_view)
    TextView mTvOrderTopView;
    //预售待支付尾款布局
    @InjectView(id = R.id.ll_psc_pre_wait_pay)
    LinearLayout mLlTopViewPreWaitPay;
    @InjectView(id = R.id.tv_psc_pre_already_pay)
    TextView mTvOrderPrePay;
    @InjectView(id = R.id.tv_psc_pre_pay_tail)
    TextView mTvOrderPreTail;


    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    @InjectView(id = R.id.tv_psc_order_category_num)
    TextView mTvOrderCategoryNum;

    @InjectView(id = R.id.rl_psc_order_detail_notice)
    RelativeLayout mRlOrderDetailNotice;
    @InjectView(id = R.id.tv_psc_order_detail_notice)
    TextView mTvOrderDetailNotice;

    @InjectView(id = R.id.ll_psc_pay_bottom)
    LinearLayout mLlPayBottom;
    @InjectView(id = R.id.tv_psc_pay_amount)
    TextView mTvPscAmount;
    @InjectView(id = R.id.tv_psc_pay_amount_time)
    TextView mTvPscAmountTime;
    @InjectView(id = R.id.tv_psc_order_cancel)
    TextView mTvOrderCancel;
    @InjectView(id = R.id.tv_psc_order_pay_top)
    TextView mTvOrderPayTop;
    @InjectView(id = R.id.tv_psc_order_pay_bottom)
    TextView mTvOrderPayBottom;

    @InjectView(id = R.id.psc_title)
    PscTitle pscTitle;
    /**
     * Taken from the intent in setViewData and never reassigned, so the banner layout is chosen by
     * the status the caller passed, not by the status in the loaded order.
     */
    PscOrderState pscOrderState;
    PscAddress pscAddress;
    PscOrderPresent mPscOrderPresent;
    PscAddressPresent mPscAddressPresent;

    PscOrderMainDetailAdapter mPscOrderDetailAdapter;
    /**
     * Null until showOrderMyMainDetail receives a non-null bean; toCashier, toConfirmOrder and
     * toAgainOrder each check it before use.
     */
    PscOrderMainInfoBean mOrderDetailBean;
    /**
     * Kept as the string from the intent; it is converted with TypeConverter.stringToInt only for
     * the detail request and the cashier call.
     */
    String orderId;
    /**
     * Created only for unpaid orders in countOrderTimer; onDestroy cancels it and clears the
     * reference.
     */
    CountDownTimer countDownTimer;
    /**
     * Milliseconds left until the payment deadline at the moment the timer is built.
     */
    long countTime = 0;

    /**
     * The status must be a PscOrderState type int, because setViewData maps it back with
     * PscOrderState.valueOf; the id is the main order id.
     */
    public static void toActivity(Activity activity, int status, String id) {
        Intent intent = new Intent(activity, PscOrderDetailActivity.class);
        intent.putExtra("extra_psc_status", status);
        intent.putExtra("extra_id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        setFitStatus();
        setStatusBar();
        pscTitle.setTitleTopMargin();
        pscTitle.setTitleTextColor(R.color.psc_white);
        pscTitle.setBackImage(R.drawable.psc_back_white);
        pscTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_rectangle_common_shape));
        // Missing status extras arrive as -1; the status must be resolved here, before
        // setTopStateView switches on it.
        pscOrderState = PscOrderState.valueOf(getIntent().getIntExtra("extra_psc_status", -1));
        orderId = getIntent().getStringExtra("extra_id");
        // First pass runs before the order is loaded, so an ORDER_WAIT_ACCEPT order always gets
        // the plain banner here; showOrderMyMainDetail calls this again for that status once the
        // channel is known.
        setTopStateView();
        mPscOrderDetailAdapter = new PscOrderMainDetailAdapter();
        mPscOrderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the sub-order's own detail screen with its id, its status alias and the
                // number of sub-orders in this order, then closes this screen.
                PscOrderDetailChildActivity.toActivity(PscOrderDetailActivity.this, mPscOrderDetailAdapter.getItem(position).getId(), PscOrderState.aliasOf(mPscOrderDetailAdapter.getItem(position).getStatus()), mPscOrderDetailAdapter.getData().size());
                PscOrderDetailActivity.this.finish();
            }
        });
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscOrderDetailAdapter);

        // Runs after the adapter is attached, so the detail callback can hand the sub-orders
        // straight to it.
        setData();
    }

    private void setData() {
        // The two requests are independent; each callback writes only its own views, so the order
        // in which the answers arrive does not matter.
        mPscOrderPresent = new PscOrderPresent(this, this);
        mPscOrderPresent.getMyMainOrderDetail(TypeConverter.stringToInt(orderId));
        mPscAddressPresent = new PscAddressPresent(this, this);
        mPscAddressPresent.requestAddressDefault();
    }

    /**
     * Needs both the loaded order and the id; otherwise it shows a toast and stays. This screen
     * finishes before the cashier opens, with a pay order built from the id, serial number, real
     * total, PAY_FROM_ORDER, 1 and the creation timestamp.
     */
    private void toCashier() {
        if (mOrderDetailBean == null || TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast("未获取到订单信息！");
            return;
        }
        finish();
        PscCashierActivity.toActivity(PscOrderDetailActivity.this, PscOrderUtils.getPayOrder(orderId,
                mOrderDetailBean.getOrder_sn(), PscProductUtils.calPrice(mOrderDetailBean.getTotal_real_price()),
                PscPayFromType.PAY_FROM_ORDER, 1, TypeConverter.stringToInt(mOrderDetailBean.getCreated())));
    }


    /**
     * Builds the deadline by adding 1800 seconds to the creation timestamp; the converted value is
     * compared with System.currentTimeMillis, so it is used as milliseconds.
     */
    private void countOrderTimer() {
        final long currentMillis = System.currentTimeMillis();
        // the order must be paid within 30 minutes of creation
        final long endTime = TimeUtil.convertLongTimestamps((TypeConverter.stringToInt(mOrderDetailBean.getCreated()) + 60 * 30 + ""));
        // An order already past its deadline gets no timer: the screen shows a toast, closes and
        // opens the order center on the cancelled tab.
        if (currentMillis >= endTime) {
            ToastUtil.showToast("该订单支付超时,将跳转到已取消订单");
            finish();
            PscOrderCenterActivity.toActivity(this, PscOrderState.ORDER_CANCEL.getType());
            return;
        }
        countTime = endTime - currentMillis;
        // Ticks once a second for the remaining time; for example, with 10 minutes left, countTime
        // is 600000 and about 600 ticks update the label.
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips label updates once the activity has begun finishing.
                if (isFinishing()) {
                    return;
                }
                // Recomputes the remainder from endTime and the current clock on each tick rather
                // than using millisUntilFinished, and formats it into the four-slot
                // day/hour/minute/second pattern.
                String value = TimeUtil.getBothTimeDiffValue(endTime,
                        System.currentTimeMillis(), "%s%s时%s分%s秒");
                mTvPscAmountTime.setText(value);
            }

            @Override
            public void onFinish() {
                // Same redirect as an already-expired order, but without the toast.
                finish();
                PscOrderCenterActivity.toActivity(PscOrderDetailActivity.this, PscOrderState.ORDER_CANCEL.getType());
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a timer that outlives the screen from ticking or firing onFinish,
        // which would start the order center again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Dialog messages from the presenters are ignored on this screen.
     */
    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showOrderMyMainDetail(PscOrderMainInfoBean beanData) {
        // A null result leaves every view as it was.
        if (beanData != null) {
            mOrderDetailBean = beanData;
            if (mOrderDetailBean != null) {
                mTvOrderSn.setText(mOrderDetailBean.getOrder_sn());
                mTvOrderDate.setText(TimeUtils.stampToDate("" + mOrderDetailBean.getCreated(), TimeUtils.DEFAULT_DATE_FORMAT));
                // pay_type comes as a string, is turned into an int and shown as the matching
                // PscPayType name.
                mTvOrderPayType.setText(PscPayType.valueOf(TypeConverter.stringToInt(mOrderDetailBean.getPay_type())).getName());
                mTvOrderTotal.setText(PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_price()) + "");
                mTvOrderDeliverCoupon.setText(PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_discount_price()) + "");
                mTvOrderPayFinal.setText(PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_real_price()) + "");
                mTvOrderRemark.setText(TextUtils.isEmpty(mOrderDetailBean.getRemark()) ? "-" : mOrderDetailBean.getRemark());
                // Second banner pass now that the order's channel is known, so pre-sale orders can
                // switch to the deposit/balance layout.
                if (pscOrderState == PscOrderState.ORDER_WAIT_ACCEPT) {
                    setTopStateView();
                }
                // Only unpaid orders show the amount in the bottom bar and start the payment
                // countdown.
                if (pscOrderState == PscOrderState.ORDER_WAIT_PAY) {
                    mTvPscAmount.setText("￥" + PscProductUtils.formatCalPrice(mOrderDetailBean.getTotal_real_price()));
                    countOrderTimer();
                }

                // Delivery fee, product count, split notice and list are filled only when the
                // order has sub-orders; otherwise those views keep their layout defaults.
                if (mOrderDetailBean.getOrder_list() != null && mOrderDetailBean.getOrder_list().size() > 0) {
                    double expressPrice = PscProductUtils.calPrice(mOrderDetailBean.getExpress_price());
                    mTvOrderDeliverMoney.setText("" + expressPrice);
                    // Counts product entries, not quantities: sub-orders holding 2 and 3 products
                    // give 5.
                    int num = 0;
                    for (PscOrderSubInfoBean itemInfo : beanData.getOrder_list()) {
                        if (itemInfo.getProducts() != null && itemInfo.getProducts().size() > 0)
                            num += itemInfo.getProducts().size();
                    }
                    mTvOrderCategoryNum.setText(num + "");

                    // With more than one sub-order a notice says the system split the order by
                    // delivery time slot and names how many orders will ship, e.g. 3.
                    if (mOrderDetailBean.getOrder_list().size() > 1) {
                        mRlOrderDetailNotice.setVisibility(View.VISIBLE);
                        mTvOrderDetailNotice.setText("根据配送时段订单已被系统拆分、分" + mOrderDetailBean.getOrder_list().size() + "个订单发货");
                    } else {
                        mRlOrderDetailNotice.setVisibility(View.GONE);

                    }
                    // Sub-orders become the list items; tapping one opens its own detail screen.
                    mPscOrderDetailAdapter.setNewData(beanData.getOrder_list());
                }
            }
        }

    }

    @Override
    public void showAddressDefault(PscAddressInfoRes bean) {
        // The address is shown only when the response carries one; otherwise the address views
        // keep their layout text.
        if (bean != null && bean.isAddressNotNull()) {
            pscAddress = bean.getInfo();
            mTvName.setText(pscAddress.getName());
            mTvPhone.setText(pscAddress.getPhone());
            mTvAdrress.setText(pscAddress.getWholeAddress());
        }
    }

    /**
     * Picks the banner for pscOrderState; a status with no case here leaves every banner as
     * inflated.
     */
    private void setTopStateView() {
        switch (pscOrderState) {
            case ORDER_WAIT_PAY:
                mLlTopView.setVisibility(View.GONE);
                mLlWaitPay.setVisibility(View.VISIBLE);
                setWaitForPayView();
                break;
            case ORDER_WAIT_ACCEPT:
                // The pre-sale layout needs the loaded order, so it can only appear on the second
                // pass from showOrderMyMainDetail; it hides both other banners and shows what was
                // paid and the balance.
                if(mOrderDetailBean != null && PscChanelType.nameOf(mOrderDetailBean.getChannel()) == PscChanelType.CHANNEL_PRE_SALE){
                    mLlTopView.setVisibility(View.GONE);
                    mLlWaitPay.setVisibility(View.GONE);
                    mLlTopViewPreWaitPay.setVisibility(View.VISIBLE);
                    // Amount already paid on the pre-sale order.
                    mTvOrderPrePay.setText(PscProductUtils.formatCalPrice(mOrderDetailBean.getPay_price() )+ "");
                    // The balance still owed is the real total minus what was already paid. For
                    // example, 100.0 − 30.0 is shown as "70.00"; the difference is already in yuan,
                    // so it goes through formatPrice, not formatCalPrice.
                    double tailPrice = PscProductUtils.calPrice(mOrderDetailBean.getTotal_real_price() ) - PscProductUtils.calPrice(mOrderDetailBean.getPay_price() );
                    mTvOrderPreTail.setText(PscProductUtils.formatPrice("" + tailPrice));
                }else{
                    // A regular order waiting for receipt gets the normal banner with a
                    // confirm-receipt button.
                    mLlTopView.setVisibility(View.VISIBLE);
                    mLlWaitPay.setVisibility(View.GONE);
                    mTvOrderTopState.setText(PscOrderState.ORDER_WAIT_ACCEPT.getName());
                    mTvOrderTopDesc.setText("商品正在赶来的路上,请耐心等待~");
                    mTvOrderTopView.setVisibility(View.VISIBLE);
                    mTvOrderTopView.setText("确认收货");
                    mTvOrderTopView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toConfirmOrder();
                        }
                    });
                }

                break;
            // Orders waiting for delivery show a status text only, with no action button.
            case ORDER_WAIT_DELIVER:
                mLlTopView.setVisibility(View.VISIBLE);
                mLlWaitPay.setVisibility(View.GONE);
                mTvOrderTopState.setText(PscOrderState.ORDER_WAIT_DELIVER.getName());
                mTvOrderTopDesc.setText("商品正在分拣中,请耐心等待~");
                mTvOrderTopView.setVisibility(View.GONE);
                break;
            // Completed orders offer reorder through toAgainOrder.
            case ORDER_DONE:
                mLlTopView.setVisibility(View.VISIBLE);
                mLlWaitPay.setVisibility(View.GONE);
                mTvOrderTopState.setText(PscOrderState.ORDER_DONE.getName());
                mTvOrderTopDesc.setText("感谢您选择拼食材,祝您生活愉快~");
                mTvOrderTopView.setVisibility(View.VISIBLE);
                mTvOrderTopView.setText("再来一单");
                mTvOrderTopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAgainOrder();
                    }
                });
                break;
            // Cancelled orders offer the same reorder action as completed ones.
            case ORDER_CANCEL:
                mLlTopView.setVisibility(View.VISIBLE);
                mLlWaitPay.setVisibility(View.GONE);
                mTvOrderTopState.setText(PscOrderState.ORDER_CANCEL.getName());
                mTvOrderTopDesc.setText("您的订单已经取消,再来一单吧~");
                mTvOrderTopView.setVisibility(View.VISIBLE);
                mTvOrderTopView.setText("再来一单");
                mTvOrderTopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAgainOrder();
                    }
                });
                break;
        }
    }

    /**
     * Sets up the unpaid-order screen: a title without text, the pay bar, a cancel button, and two
     * pay buttons that both go to toCashier.
     */
    private void setWaitForPayView() {
        pscTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_rectangle_common_shape));
        pscTitle.setTitleTextVisible(View.GONE);
        pscTitle.setBackImage(R.drawable.back);
        mLlWaitPay.setVisibility(View.VISIBLE);
        mLlPayBottom.setVisibility(View.VISIBLE);
        mTvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs the order id; without it a toast says the order is invalid.
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtil.showToast("订单失效!");
                    return;
                }
                // The cancel-reason dialog gets an order id and type derived from orderId with
                // "0"; once cancelling succeeds, the user goes to the cancelled-order list and
                // this screen closes.
                PscPopViewUtils.showOrderReasonDialog(mContext, PscOrderUtils.getOrderId(orderId, "0"), PscOrderUtils.getOrderType(orderId, "0"), new PscOrderContract.OrderCancelView() {
                    @Override
                    public void showOrderCancelView(String result) {
                        ToastUtil.showToast("取消成功！");
                        PscOrderCenterActivity.toActivity(PscOrderDetailActivity.this, PscOrderState.ORDER_CANCEL.getType());
                        PscOrderDetailActivity.this.finish();
                    }

                    @Override
                    public void setDialogMsg(String msg) {

                    }

                    @Override
                    public void dismissDialog() {

                    }

                });
            }
        });
        // The top and bottom pay buttons share the same handler.
        mTvOrderPayTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCashier();
            }
        });
        mTvOrderPayBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCashier();
            }
        });
    }

    /**
     * Does nothing until the order is loaded. A one-off presenter confirms receipt; when that
     * succeeds, the accept-success screen opens with the order id and every product, and this
     * screen finishes.
     */
    private void toConfirmOrder() {
        if (mOrderDetailBean == null){
            return;
        }
        new PscOrderPresent(mContext, new PscOrderContract.OrderConfirmView() {
            @Override
            public void showOrderConfirmView(String result) {
                // The cast holds because getAllProducts builds an ArrayList.
                PscOrderAcceptSucActivity.toActivity(PscOrderDetailActivity.this, TypeConverter.stringToInt(mOrderDetailBean.getId()), (ArrayList<PscOrderInfoProduct>) getAllProducts());
                finish();
            }

            @Override
            public void setDialogMsg(String msg) {

            }

            @Override
            public void dismissDialog() {

            }
        }).confirmOrder(mOrderDetailBean.getId());
    }

    /**
     * Reorders every product in the order; an order with no products sends no request, and no
     * toast is shown. The answer arrives in showOrderAgain.
     */
    private void toAgainOrder() {
        if (mOrderDetailBean != null) {
            List<PscOrderInfoProduct> products = getAllProducts();
            if (products.size() > 0)
                mPscOrderPresent.againOrder(products);
        } else {
            ToastUtil.showToast("请检查商品!");
        }
    }

    /**
     * Flattens the products of all sub-orders in list order, skipping empty ones; callers must
     * make sure mOrderDetailBean is loaded first.
     */
    private List<PscOrderInfoProduct> getAllProducts() {
        List<PscOrderInfoProduct> products = new ArrayList<>();
        for (PscOrderSubInfoBean infoData : mOrderDetailBean.getOrder_list()) {
            if (infoData.getProducts() != null && infoData.getProducts().size() > 0)
                products.addAll(infoData.getProducts());
        }
        return products;
    }

    /**
     * 再来一单的结果
     */
    @Override
    public void showOrderAgain(boolean isSuccess) {
        // When the reorder works, this screen closes and the cart opens; otherwise a toast asks
        // the user to add the items to the cart again.
        if (isSuccess) {
            finish();
            PscCartActivity.toActivity(this);
        } else {
            ToastUtil.showToast("商品失效,请重新加入购物车！");
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_order_detail;
    }

}
