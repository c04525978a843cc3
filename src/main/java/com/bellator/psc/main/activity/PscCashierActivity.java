/*
 * Runs the checkout screen for four flows: a normal order, a presale order, a price-difference
 * top-up and an account recharge. The flow is picked by the pay-from type on the PscOrderRes
 * extra. setViewData reads that extra, builds the pay-type rows, wires the listeners and then asks
 * the order presenter for status. showOrderStatusView stores the balance and the supplement
 * amount, which getRealAmountDouble adds into the amount due, and it sets which rows can be
 * chosen. The pay button sends the chosen type to the pay presenter, whose result comes back
 * through showData and is routed by payStatusAction; order and presale flows also run a countdown
 * that leaves the screen when time runs out.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.main.adapter.PscPayTypeAdapter;
import com.bellator.psc.main.bean.PscPayBean;
import com.bellator.psc.main.bean.charge.PscUserAccount;
import com.bellator.psc.main.bean.order.PscOrderPayStatus;
import com.bellator.psc.main.bean.request.PscOrderRes;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.Event.PscPayFromType;
import com.bellator.psc.main.common.Event.PscPayTypeOnline;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.PscPayPresent;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.main.present.contract.PscPayContract;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Implements both presenter views, so one instance receives the payment results (showData,
 * showFail) and the order status (showOrderStatusView).
 */
public class PscCashierActivity extends BaseActivity implements PscPayContract.View, PscOrderContract.OrderStatusCountView {

    @InjectView(id = R.id.templateTitle)
    TemplateTitle title;
    @InjectView(id = R.id.tv_psc_cashier_total_pay_mark)
    TextView mTvPayMark;
    @InjectView(id = R.id.tv_psc_cashier_total_pay_owed)
    TextView mTvPayOwed;
    @InjectView(id = R.id.tv_psc_cashier_remind_time)
    TextView mTvRemindTime;
    @InjectView(id = R.id.tv_psc_cashier_total_pay)
    TextView mTvTotalPay;
    @InjectView(id = R.id.tv_psc_cashier_to_pay)
    TextView mTvToPay;
    @InjectView(id = R.id.rv_pay)
    RecyclerView mRvPay;
    @InjectView(id = R.id.tv_cashier_amount)
    TextView mTvAmount;
    @InjectView(id = R.id.ll_cashier_amount)
    LinearLayout mLlCashierAmount;
    @InjectView(id = R.id.tv_cashier_amount_charge)
    TextView mTvAmountCharge;
    /**
     * Read from the intent; showOrderStatusView later overwrites its supplement price and pay
     * status with server values.
     */
    PscOrderRes mPscOrderRes;
    PscPayPresent mPscPayPresent;
    PscOrderPresent mPscOrderPresent;
    PscPayTypeAdapter mPayAdapter;
    /**
     * Stays null until the first status response, and getRealAmountDouble treats null as a zero
     * balance.
     */
    PscUserAccount mPscUserAccount;
    /**
     * Starts as WeChat and is replaced from the adapter on each pay tap.
     */
    PscPayTypeOnline payTypeOnline;
    /**
     * Holds seconds for presale orders but milliseconds for normal orders; see countOrderTimer.
     */
    long countTime = 0;
    CountDownTimer countDownTimer;
    /**
     * Set false only for the recharge flow; this drops the balance row from getPayList and keeps
     * the balance section hidden.
     */
    boolean hasAmount = true;

    public static void toActivity(Activity activity, PscOrderRes pscOrderRes) {
        Intent intent = new Intent(activity, PscCashierActivity.class);
        intent.putExtra("extra_psc_bean", pscOrderRes);
        PscActivityUtils.toActivity(activity, intent);
    }

    /**
     * Callers that need the outcome use this entry point; the change-price and charge flows return
     * RESULT_OK with an "extra_psc_status" boolean.
     */
    public static void toActivityForResult(Activity context, PscOrderRes pscOrderRes, int request) {
        Intent intent = new Intent(context, PscCashierActivity.class);
        intent.putExtra("extra_psc_bean", pscOrderRes);
        context.startActivityForResult(intent, request);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_cashier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leavePay();
            }
        });
        // May be null; all flow-specific setup is then skipped, and the pay button does nothing.
        mPscOrderRes = getIntent().getParcelableExtra("extra_psc_bean");
        mPscPayPresent = new PscPayPresent(this, this);
        mPscOrderPresent = new PscOrderPresent(this, this);
        payTypeOnline = PscPayTypeOnline.PAY_WECHAT;
        if (mPscOrderRes != null) {
            // The header shows only the order's real price; the pay button label also adds the
            // supplement and any debt.
            mTvTotalPay.setText("￥" + getOrderAmount());
            switch (mPscOrderRes.getOrderPayFrom()) {
                case PAY_FROM_ORDER:
                case PAY_FROM_ORDER_PRE:
                    setPayDetailMark();
                    // Only order and presale flows get a countdown; change-price shows the deposit
                    // note but has no time limit.
                    countOrderTimer();
                    break;
                case PAY_FROM_ORDER_CHANG_PRICE:
                    setPayDetailMark();
                    break;
                case PAY_FROM_CHARGE:
                    // Must be cleared before getPayList runs below so the recharge flow gets no
                    // balance row.
                    hasAmount = false;
                    mTvPayMark.setVisibility(View.GONE);
                    mTvPayOwed.setVisibility(View.GONE);
                    mTvRemindTime.setVisibility(View.GONE);
                    mLlCashierAmount.setVisibility(View.GONE);
                    break;
            }
        }
        mPayAdapter = new PscPayTypeAdapter();
        mPayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PscPayBean payBean = mPayAdapter.getItem(position);
                // Rows locked by setPayAmounts ignore taps entirely.
                if (!payBean.isCanClick()) {
                    return;
                }
                //判断实付是否够用
                boolean isAmountEnough = payBean.getAmounts() >= getRealAmountDouble();
                // Only taps on the row's checkbox child act.
                if (view.getId() == R.id.cb_psc_cashier_pay_type_amount) {
                    // Balance covers the total: the tapped row toggles and every other clickable
                    // row is cleared, so at most one type stays selected.
                    if (isAmountEnough) {//当前类型可以支付(不处理其他支付)
                        for (PscPayBean bean : mPayAdapter.getData()) {
                            if (bean.getPayTypeOnline().getType() == payBean.getPayTypeOnline().getType()) {
                                if (bean.isCanClick()) {
                                    bean.setSelect(!bean.isSelect());
                                }
                            } else {
                                if (bean.isCanClick()) {
                                    bean.setSelect(false);
                                }
                            }
                        }
                    } else {//当前类型不够支付(混合支付)
                        if (payBean.getPayTypeOnline() == PscPayTypeOnline.PAY_USER_AMOUNT) {//如果是充值
                            if (payBean.isCanClick()) {
                                payBean.setSelect(!payBean.isSelect());
                            }
                        } else {//如果是第三方
                            for (PscPayBean bean : mPayAdapter.getData()) {
                                if (bean.getPayTypeOnline() != PscPayTypeOnline.PAY_USER_AMOUNT) {//只处理非充值类型
                                    if (bean.isCanClick()) {
                                        if (bean.getPayTypeOnline().getType() == payBean.getPayTypeOnline().getType()) {
                                            bean.setSelect(true);
                                        } else {
                                            bean.setSelect(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mPayAdapter.notifyDataSetChanged();
                    // Recomputes the pay button label after the selection changes.
                    mPayAdapter.setBottomPay(PscCashierActivity.this, mTvToPay, getRealAmount());
                }
            }
        });
        mRvPay.setLayoutManager(new LinearLayoutManager(this));
        mRvPay.setAdapter(mPayAdapter);
        mPayAdapter.setNewData(getPayList());
        mPayAdapter.setBottomPay(this, mTvToPay, getRealAmount());

        mTvPayOwed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debt line opens the order center on the wait-accept tab.
                PscOrderCenterActivity.toActivity(PscCashierActivity.this, PscOrderState.ORDER_WAIT_ACCEPT.getType());
            }
        });
        mTvAmountCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 matches onActivityResult, which refetches status so a fresh
                // balance appears after a recharge.
                PscAccountActivity.toActivityForResult(PscCashierActivity.this, 0);
            }
        });
        mTvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list from the adapter stops the payment; more than one entry is sent as
                // a mixed payment.
                boolean hasCheck = mPayAdapter.getPayList().size() != 0;
                if (!hasCheck) {
                    ToastUtil.showToast("未选择支付方式!");
                    return;
                }
                boolean hasMix = mPayAdapter.getPayList().size() > 1;
                payTypeOnline = mPayAdapter.getCurPayType(hasMix);
                if (mPscOrderRes != null) {
                    switch (mPscOrderRes.getOrderPayFrom()) {
                        case PAY_FROM_ORDER://从订单中支付
                        case PAY_FROM_ORDER_PRE:
                        case PAY_FROM_ORDER_CHANG_PRICE://从补差中支付
                            // The three order flows pay by order id and pass the flow's name along
                            // with the mixed flag.
                            mPscPayPresent.requestPayData(mPscOrderRes.getMain_order_detail_id(), payTypeOnline,
                                    mPscOrderRes.getOrderPayFrom().getName(), hasMix);
                            break;
                        case PAY_FROM_CHARGE:
                            // A recharge sends the amount in cents, rounded: 12.34 becomes 1234.
                            mPscPayPresent.requestCharge((int) Math.round(mPscOrderRes.getTotal_real_price() * 100), payTypeOnline);
                            break;
                    }
                }
            }
        });

        getOrderStatus();
    }

    /**
     * 获取订单状态(支付状态,用户余额)
     */
    private void getOrderStatus() {
        // Without an order there is nothing to query.
        if (mPscOrderRes == null) {
            return;
        }
        // Only the change-price flow queries by order id; the other flows send "0".
        mPscOrderPresent.getOrderStatus(mPscOrderRes.getOrderPayFrom() ==
                PscPayFromType.PAY_FROM_ORDER_CHANG_PRICE ? mPscOrderRes.getMain_order_detail_id() : "0");
    }

    /**
     * 获取支付类型集合
     *
     * @return List
     */
    private List<PscPayBean> getPayList() {
        // Rows in order: balance (when hasAmount), WeChat preselected, Alipay. The balance row
        // starts unselected until setPayAmounts decides.
        List<PscPayBean> payBeans = new ArrayList<>();
        if (hasAmount) {
            payBeans.add(new PscPayBean(PscPayTypeOnline.PAY_USER_AMOUNT, false));
        }
        payBeans.add(new PscPayBean(PscPayTypeOnline.PAY_WECHAT, true));
        payBeans.add(new PscPayBean(PscPayTypeOnline.PAY_ALIPAY, false));
        return payBeans;
    }

    /**
     * 含押金描述
     */
    private void setPayDetailMark() {
        // Shows the balance section; the deposit note appears only when the basket price is above
        // zero.
        mLlCashierAmount.setVisibility(View.VISIBLE);
        if (mPscOrderRes != null) {
            if (mPscOrderRes.getTotal_basket_price() > 0) {
                mTvPayMark.setVisibility(View.VISIBLE);
                mTvPayMark.setText("(含押金笼￥" + (PscProductUtils.formatPrice("" + mPscOrderRes.getTotal_basket_price())) + ")");
            } else {
                mTvPayMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 补足金额
     *
     * @param payOwed 补足金额
     * @param payRes  支付状态(是否已支付)
     */
    private void setPayOwedDetail(double payOwed, boolean payRes) {
        // The balance section is reshown only for flows that have a balance row.
        if (hasAmount) {
            mLlCashierAmount.setVisibility(View.VISIBLE);
        }
        // The past-debt line appears only for a positive supplement.
        if (payOwed > 0) {
            mTvPayOwed.setVisibility(View.VISIBLE);
            mTvPayOwed.setText("+过往订单欠款￥" + (PscProductUtils.formatPrice("" + payOwed)));
        } else {
            mTvPayOwed.setVisibility(View.GONE);
        }
    }

    /**
     * 获取总金额
     */
    private String getOrderAmount() {
        // Falls back to "0.00" when no order was passed.
        String amount = "0.00";
        if (mPscOrderRes != null) {
            amount = "" + mPscOrderRes.getTotal_real_price();
        }
        return PscProductUtils.formatPrice(amount);
    }

    /**
     * 获取实付金额(String)
     */
    private String getRealAmount() {
        return PscProductUtils.formatPrice("" + getRealAmountDouble());
    }

    /**
     * 获取实付金额(Double)
     */
    private double getRealAmountDouble() {
        // Example: real price 100, supplement 10, balance -20 gives 100+10+20 = 130; a balance of
        // 50 gives 110, because a positive balance never lowers the amount due.
        double realAmountDouble = 0;
        if (mPscOrderRes != null) {
            double payAmount = mPscUserAccount != null ? mPscUserAccount.getAmount() : 0;//账户余额
            double readAmount = mPscOrderRes.getTotal_real_price() + mPscOrderRes.getSupplement_price();//实付金额
            payAmount = payAmount >= 0 ? 0 : Math.abs(payAmount);//余额为负时需补足欠款
            realAmountDouble = readAmount + payAmount;
        }
        return realAmountDouble;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setDialogMsg(String content) {
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
    }

    @Override
    public void onBackPressed() {
        leavePay();
    }

    @Override
    public void showData(int status, String msg) {
        // Codes 0 and 9000 count as success and -1 and -2 as failure; any other code is ignored.
        switch (status) {
            case 0:
            case 9000:
                ToastUtil.showToast("支付成功！");
                // payStatusAction can itself finish or open another screen before this finish
                // call.
                payStatusAction(true, true, msg);
                finish();
                break;
            case -1:
            case -2:
                // With notification true, order flows only toast and stay open, while change-price
                // and charge return a false status and close.
                payStatusAction(true, false, TextUtils.isEmpty(msg) ? "支付失败!" : msg);
                break;
        }
    }

    @Override
    public void showFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 处理回调 // 支付成功, 失败, 充值
     */
    private void payStatusAction(boolean notification, boolean status, String msg) {
        // status means paid; notification false is reached only from the leave-confirm dialog in
        // leavePay.
        if (mPscOrderRes != null) {
            switch (mPscOrderRes.getOrderPayFrom()) {
                case PAY_FROM_ORDER:
                    if (status) {
                        PscPaySuccessActivity.toActivity(this, 0, mPscOrderRes.getMain_order_detail_id());
                    } else if (notification) {
                        ToastUtil.showToast(msg);
                    } else {
                        // Order type 1 opens the order detail page on the wait-pay state; other
                        // types open the child detail page.
                        if (mPscOrderRes.getOrderType() == 1) {
                            PscOrderDetailActivity.toActivity(PscCashierActivity.this,
                                    PscOrderState.ORDER_WAIT_PAY.getType(), mPscOrderRes.getMain_order_detail_id());
                        } else {
                            PscOrderDetailChildActivity.toActivity(PscCashierActivity.this,
                                    mPscOrderRes.getMain_order_detail_id(), PscOrderState.ORDER_WAIT_PAY, 1);
                        }
                        finish();
                    }
                    break;
                case PAY_FROM_ORDER_PRE:
                    if (status) {
                        // On presale success the product detail screen is closed before the
                        // success screen opens.
                        ActivityTack.getInstanse().finishSingleActivityByClass(PscProductDetailActivity.class);
                        PscPaySuccessActivity.toActivity(this, 1, "");
                    } else if (notification) {
                        ToastUtil.showToast(msg);
                    } else {
                        PscOrderPreSaleCenterActivity.toActivity(this, PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getType());
                        finish();
                    }
                    break;
                case PAY_FROM_ORDER_CHANG_PRICE:
                case PAY_FROM_CHARGE:
                    // Both flows report the outcome to the caller and close, whatever the status.
                    setResult(RESULT_OK, new Intent().putExtra("extra_psc_status", status));
                    finish();
                    break;
            }
        }
    }

    /**
     * 支付倒计时
     */
    private void countOrderTimer() {
        mTvRemindTime.setVisibility(View.VISIBLE);
        if (mPscOrderRes != null) {
            // Presale uses the server's remaining seconds: 90 becomes a 90000 ms timer.
            if (mPscOrderRes.getOrderPayFrom() == PscPayFromType.PAY_FROM_ORDER_PRE) {
                countTime = mPscOrderRes.getRemain_time();
                countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Skips UI updates once the screen is finishing.
                        if (!PscCashierActivity.this.isFinishing()) {
                            String duration = TimeUtils.getTime(l, TimeUtils.DATE_FORMAT_HH_MM_SS);
                            mTvRemindTime.setText("剩余支付时间" + duration);
                        }
                    }

                    @Override
                    public void onFinish() {
                        PscOrderPreSaleCenterActivity.toActivity(PscCashierActivity.this,
                                PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getType());
                        finish();
                    }
                };
                countDownTimer.start();
            } else {
                long curTime = System.currentTimeMillis();
                // The deadline is the created value plus 30*60, which is thirty minutes when
                // created is in seconds, and it is compared with the millisecond clock.
                final long endTime = TimeUtil.convertLongTimestamps(String.valueOf(mPscOrderRes.getCreated() + (30 * 60)));
                // If the deadline has already passed, the screen closes and the order center opens
                // on the cancelled tab.
                if (curTime >= endTime) {
                    finish();
                    PscOrderCenterActivity.toActivity(PscCashierActivity.this, PscOrderState.ORDER_CANCEL.getType());
                } else {
                    countTime = endTime - curTime;
                    countDownTimer = new CountDownTimer(countTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!PscCashierActivity.this.isFinishing()) {
                                // Each tick recomputes the remaining time from endTime and the
                                // current clock, not from millisUntilFinished.
                                String duration = TimeUtil.getBothTimeDiffValue(endTime, System.currentTimeMillis(), "%s%s时%s分%s秒");
                                mTvRemindTime.setText("剩余支付时间" + duration);
                            }
                        }

                        @Override
                        public void onFinish() {
                            PscOrderCenterActivity.toActivity(PscCashierActivity.this, PscOrderState.ORDER_CANCEL.getType());
                            finish();
                        }
                    };
                    countDownTimer.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a running timer from calling onFinish and launching screens after
        // this one is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 离开支付界面
     */
    private void leavePay() {
        // Both the title back arrow and the system back key come here. Confirming calls
        // payStatusAction(false, false): order flows then open a pending-payment page, and
        // change-price and charge return a false status.
        CommonDialog.create(this)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_pay_tip)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View view, CommonDialog commonDialog) {
                        switch (view.getId()) {
                            case R.id.tv_psc_label_cancel:
                                commonDialog.dismiss();
                                break;
                            case R.id.tv_psc_label_sure:
                                payStatusAction(false, false, "取消交易");
                                finish();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 设置账户余额
     *
     * @param amount 金额
     */
    private void setPayAmounts(double amount) {
        // Every row receives the balance, which the click listener compares against the amount
        // due.
        for (PscPayBean bean : mPayAdapter.getData()) {
            bean.setAmounts(amount);
            if (bean.getPayTypeOnline() == PscPayTypeOnline.PAY_USER_AMOUNT) {//充值
                // Balance rules: zero means unselected and not clickable. Nonzero means selected.
                // If the balance falls short, a negative balance becomes unclickable and a
                // positive one clickable. If the balance covers the amount, it becomes
                // clickable.
                if (amount != 0) {
                    // Example with 130 due: a balance of -20 is selected and locked, 50 is
                    // selected and clickable, and 150 is selected and clickable.
                    bean.setSelect(true);
                    if (amount < getRealAmountDouble()) {//不够支付
                        if (amount < 0) {//欠款
                            bean.setCanClick(false);
                        } else {
                            bean.setCanClick(true);
                        }
                    } else {
                        bean.setCanClick(true);
                    }
                } else {
                    bean.setSelect(false);
                    bean.setCanClick(false);
                }
            } else {//第三方
                // When the balance alone covers the total (for example 150 against 130),
                // third-party rows are cleared, dropping the WeChat preselection.
                if (hasAmount && amount > 0 && amount >= getRealAmountDouble()) {//足够支付
                    bean.setSelect(false);//只能不能同时可选
                }
            }
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderStatusView(PscOrderPayStatus orderPayStatus) {
        if (orderPayStatus != null) {
            PscUserAccount pscUserAccount = new PscUserAccount();
            pscUserAccount.setAmount(orderPayStatus.getUser_amount());
            mPscUserAccount = pscUserAccount;
            String payCharge = TypeConverter.formatDouble(pscUserAccount.getAmount(), 2);
            mTvAmount.setText("账号余额 ￥" + PscProductUtils.formatPrice(payCharge));
            double amountPay = TypeConverter.stringToDouble(payCharge);//账号充值金额
            if (mPscOrderRes != null) {
                mPscOrderRes.setSupplement_price(orderPayStatus.getSupplement_price());
                mPscOrderRes.setPay_status(orderPayStatus.isPay_status());
            }
            setPayOwedDetail(orderPayStatus.getSupplement_price(), orderPayStatus.isPay_status());
            setPayAmounts(amountPay);
            mPayAdapter.setBottomPay(this, mTvToPay, getRealAmount());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the account screen opened from the recharge label, and status is refetched
        // whatever the result code.
        if (requestCode == 0) {
            getOrderStatus();
        }
    }
}
