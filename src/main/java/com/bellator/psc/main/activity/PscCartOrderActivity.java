/*
 * Confirms and submits a shopping-cart order. The cart groups arrive as an intent extra and fill
 * the goods list. A default-address request and an order pre-check then start; the pre-check is a
 * pricing request that fills every amount label. The first successful pre-check fetches the
 * voucher list once, and the voucher auto-chosen from it re-runs the pre-check with that voucher's
 * id. The pay type is picked in a dialog only after an order-status check passes. Submitting
 * builds PscOrderParam from the current state and proceeds only after a pre-check has succeeded;
 * the result then routes to a local-payment dialog or the cashier screen.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.adapter.PscSubOrderAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.PscUcPayType;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscOrderAmount;
import com.bellator.psc.main.bean.order.PscOrderPayStatus;
import com.bellator.psc.main.bean.order.PscOrderPreBean;
import com.bellator.psc.main.bean.order.PscOrderPreParam;
import com.bellator.psc.main.bean.order.PscOrderProductBean;
import com.bellator.psc.main.bean.order.PscOrderVoucherParam;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.bean.request.PscOrderParam;
import com.bellator.psc.main.bean.request.PscOrderRes;
import com.bellator.psc.main.bean.request.PscOrderVoucherListRes;
import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.Event.PscPayFromType;
import com.bellator.psc.main.common.Event.PscPayType;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.PscUserConfigPresent;
import com.bellator.psc.main.present.PscVoucherPresent;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.main.present.contract.PscUserConfigContract;
import com.bellator.psc.main.present.contract.PscVoucherContract;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Acts as the view for five presenter contracts, so its state changes only inside presenter
 * callbacks. The flags isPreSuc and isGetVoucherSystem and the field pscPayType decide what
 * submit, pricing and voucher loading do next.
 */
public class PscCartOrderActivity
        extends BaseActivity
        implements PscOrderContract.View,
        PscOrderContract.OrderStatusCountView,
        PscAddressContract.addressDefaultView,
        PscOrderContract.OrderVoucherView,
        PscOrderContract.OrderPreView {
    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    @InjectView(id = R.id.tv_cart_order_category_num)
    TextView mTvCategoryNum;
    @InjectView(id = R.id.tv_cart_order_phone)
    TextView mTvPhone;
    @InjectView(id = R.id.tv_cart_order_name)
    TextView mTvName;
    @InjectView(id = R.id.et_psc_order_mark)
    EditText mEtOrderMark;

    @InjectView(id = R.id.tv_cart_order_goods_total)
    TextView mTvTotal;
    @InjectView(id = R.id.tv_cart_order_goods_full_reduction)
    TextView mTvFullReduction;
    @InjectView(id = R.id.tv_cart_order_goods_coupon)
    TextView mTvCoupon;
    @InjectView(id = R.id.tv_cart_order_goods_coupon_choose)
    TextView mTvCouponChoose;

    @InjectView(id = R.id.tv_cart_order_goods_freight)
    TextView mTvFreight;
    @InjectView(id = R.id.tv_cart_order_deposit)
    TextView mTvDeposit;
    @InjectView(id = R.id.tv_psc_cart_order_pay_real)
    TextView mTvTotalPayReal;
    //支付方式
    @InjectView(id = R.id.tv_psc_cart_pay_type)
    TextView mTvPayType;
    //已优惠金额
    @InjectView(id = R.id.tv_psc_cart_order_discount)
    TextView mTvOrderDiscount;
    //提交订单
    @InjectView(id = R.id.tv_psc_cart_order_submit)
    TextView mTvSubmit;
    @InjectView(id = R.id.tv_psc_cart_address)
    TextView mTvAddress;
    //拼单购买时的运费提示
    @InjectView(id = R.id.rl_psc_cart_order_notice_freight)
    RelativeLayout mRlOrderNoticeFreight;
    @InjectView(id = R.id.tv_psc_cart_freight_notice_to_buy)
    TextView mTvNoticeFreightToBuy;
    @InjectView(id = R.id.tv_psc_cart_freight_notice_buy)
    TextView mTvNoticeFreightBuy;
    /**
     * The click attribute refers to showCouponDialog by name, so that public method's name must
     * stay in step with this string.
     */
    @InjectView(click = "showCouponDialog", id = R.id.tv_cart_order_goods_coupon_total)
    TextView mTvCouponTotal;
    //产品
    PscSubOrderAdapter mPscSubOrderAdapter;


    //实体类
    PscOrderVoucherListRes mPscOrderVoucherRes;
    /**
     * Created once in setOrderData and reused. setVoucherData writes the voucher id into it, and
     * setOrderParam overwrites every other submitted field just before each submit.
     */
    PscOrderParam pscOrderParam;
    PscOrderAmount pscOrderAmount;
    /**
     * Null until showAddressDefault receives a usable address; submit refuses to proceed while it
     * is null.
     */
    PscAddress pscAddress;

    PscOrderPresent mPscOrderPresent;
    PscAddressPresent mPscAddressPresent;
    PscVoucherPresent mPscVoucherPresent;

    /**
     * Set true on the first non-null pre-check response and never reset. Until then, the submit
     * button does nothing.
     */
    boolean isPreSuc;

    /**
     * Read from the intent extra; it is null when the screen was opened through the overload that
     * passes no products.
     */
    ArrayList<PscCartBean> mProducts;

    /**
     * Without products the adapter holds no items, so checkOrder sends no request and submit stops
     * at the empty-products toast.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscCartOrderActivity.class);
        PscActivityUtils.toActivity(activity, intent);
    }

    /**
     * The extra key must match the key that setViewData reads.
     */
    public static void toActivity(Activity activity, ArrayList<PscCartBean> products) {
        Intent intent = new Intent(activity, PscCartOrderActivity.class);
        intent.putParcelableArrayListExtra("extra_psc_list", products);
        PscActivityUtils.toActivity(activity, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_cart_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the default address again each time the screen returns to the foreground, for
        // example after PscAddressActivity. On the first resume this repeats the request already
        // made in setPresentData.
        if (mPscAddressPresent != null)
            mPscAddressPresent.requestAddressDefault();
    }

    /**
     * mProducts is read first because setOrderData, called at the end, uses it to fill the adapter
     * and setPresentData then prices those items.
     */
    private void setViewData() {
        mProducts = getIntent().getParcelableArrayListExtra("extra_psc_list");
        mTvPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaySelect();
            }
        });
        mPscSubOrderAdapter = new PscSubOrderAdapter();
        mPscSubOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscSubOrderAdapter);
        //拼单购买  返回去凑单
        mTvNoticeFreightToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an event under the key event_to_fragment that carries the category apply
                // type. The screen then closes so the user can add more goods to avoid freight.
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                finish();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the order parameters from current state. The checks then run in order:
                // address first, then products. A pre-check that has not yet succeeded makes the
                // click end silently.
                setOrderParam();
                if (null == pscOrderParam) return;
                if (null == pscOrderParam.getConsignee()) {
                    ToastUtil.showToast("请选择收货地址!");
                    return;
                }
                if (pscOrderParam.getProducts() == null || pscOrderParam.getProducts().size() == 0) {
                    ToastUtil.showToast("请先添加商品!");
                    return;
                }
                if (isPreSuc) {
                    mPscOrderPresent.submitOrder(pscOrderParam);
                }
            }
        });
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the address currently shown so the address screen can start from it.
                PscAddressActivity.toActivity(PscCartOrderActivity.this, pscAddress);
            }
        });
        setOrderData();
    }

    /**
     * Creates the parameter objects only if they are absent, so a later call keeps the voucher id
     * already stored. The adapter is filled only when the extra list has items.
     */
    private void setOrderData() {
        if (pscOrderParam == null) {
            pscOrderParam = new PscOrderParam();
        }
        if (pscOrderAmount == null) {
            pscOrderAmount = new PscOrderAmount();
        }

        if (mProducts != null && mProducts.size() > 0) {
            mPscSubOrderAdapter.setNewData(mProducts);
        }
        setPresentData();
    }

    private void setPresentData() {
        // Presenters are created only here, so no pricing, address or submit call can happen
        // before setViewData has run.
        mPscOrderPresent = new PscOrderPresent(this, this);
        //地址信息
        mPscAddressPresent = new PscAddressPresent(this, this);
        mPscVoucherPresent = new PscVoucherPresent(this, this);
        mPscAddressPresent.requestAddressDefault();

        // Raising the flag before the first pre-check makes that pre-check's success trigger
        // exactly one voucher-list request.
        isGetVoucherSystem = true;
        // The first pricing request is sent with voucher id "0", before any voucher has been
        // chosen.
        checkOrder("0");
    }


    /**
     * Sends the pricing request with the login token, the given voucher id and the products now in
     * the adapter. With no products, no request is sent, so isPreSuc stays false and submit stays
     * blocked.
     */
    private void checkOrder(String voucher) {
        PscOrderPreParam param = new PscOrderPreParam();
        param.setToken(BooleanConfig.getLoginToken(this));
        param.setVoucher_id(voucher);
        // Starts from an empty list so the parameter never carries a null product list, even when
        // the real list is built empty.
        param.setProducts(new ArrayList<PscOrderProductBean>());

        List<PscOrderProductBean> list = getPreProductList();
        if (list != null && list.size() > 0) {
            param.setProducts(list);
            mPscOrderPresent.requestOrderPre(param);
        }
    }


    /**
     * Deposit is always sent as "0". The voucher id is not touched here, so it keeps whatever
     * setVoucherData last stored.
     */
    private void setOrderParam() {
        pscOrderParam.setToken(BooleanConfig.getLoginToken(this));
        pscOrderParam.setPay_type(pscPayType.getType() + "");
        pscOrderParam.setDeposit("0");
        pscOrderParam.setConsignee(pscAddress);
        pscOrderParam.setRemark(mEtOrderMark.getText().toString());
        pscOrderParam.setProducts(getPreProductList());
    }

    /**
     * 获取购物车包含的商品
     */
    private List<PscOrderProductBean> getPreProductList() {
        // Maps each flattened product to an order line using its size bean's ids, buy count and
        // depot id. A product with no delivery time gets an empty delivery-time id. Each product
        // is expected to carry a size bean with a depot.
        List<PscOrderProductBean> list = new ArrayList<>();
        List<PscProduct> pList = getProductList();
        if (pList.size() > 0) {
            for (PscProduct product : pList) {
                PscOrderProductBean bean = new PscOrderProductBean();
                bean.setProduct_id(product.getAttrSizeBean().getProduct_id() + "");
                bean.setProduct_sku_id(product.getAttrSizeBean().getProduct_sku_id());
                bean.setBuy_number(product.getAttrSizeBean().getNum());
                bean.setDelivery_time_id(product.getDelivery_time() == null ? "" : product.getDelivery_time().getDelivery_time_id());
                bean.setDepot_id(product.getAttrSizeBean().getDepot().getDepot_id() + "");
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Flattens the adapter's cart groups in order; for example, groups holding 2 and 3 products
     * yield a list of 5. It reads the adapter's data, not mProducts.
     */
    private List<PscProduct> getProductList() {
        List<PscProduct> list = new ArrayList<>();
        List<PscCartBean> cartBean = mPscSubOrderAdapter.getData();
        for (PscCartBean mCart : cartBean) {
            for (PscProduct product : mCart.getpList()) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * 货到付款提交订单成功
     */
    private void showOrderLocalSuc(final PscOrderRes order) {
        // Shown after a cash-on-delivery submit. The goods count is the number of flattened
        // product entries, not the summed buy quantities. The amounts go through roundConvert
        // before display.
        CommonDialog.create(this)
                .setCanceledOnTouchOutside(false)
                .setContentView(R.layout.dialog_psc_order_submit)
                .setText(R.id.tv_psc_order_sn, order.getOrder_sn())
                .setText(R.id.tv_psc_order_goods_num, getProductList().size() + "")
                .setText(R.id.tv_psc_order_deliver_fee, PscProductUtils.roundConvert(order.getExpress_price()) + "")
                .setText(R.id.tv_psc_order_deposit, PscProductUtils.roundConvert(order.getTotal_basket_price()) + "")
                .setText(R.id.tv_psc_order_amount, PscProductUtils.roundConvert(order.getTotal_real_price()) + "")
                .setCanceledOnTouchOutside(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes the back key on release so the dialog can only be left through
                        // its close or detail buttons; touches outside are also ignored.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        return false;
                    }
                })
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View view, CommonDialog dialog) {
                        switch (view.getId()) {
                            case R.id.fl_psc_order_close:
                            case R.id.tv_psc_order_detail: {
                                dialog.dismiss();
                                // Finishes this screen before opening the order centre on the
                                // waiting-for-delivery tab, so going back from there does not
                                // return here.
                                finish();
                                PscOrderCenterActivity.toActivity(PscCartOrderActivity.this, PscOrderState.ORDER_WAIT_DELIVER.getType());
                            }
                            break;
                        }
                    }
                }).show();
    }

    /**
     * The pay-type dialog is not opened here. showOrderStatusView opens it only if the
     * order-status check allows it.
     */
    private void showPaySelect() {
        mPscOrderPresent.getOrderStatus("0");
    }

    /**
     * Choosing no voucher maps to an empty PscOrderVoucher, so setVoucherData still runs and
     * re-prices the order.
     */
    public void showCouponDialog() {
        if (null == mPscOrderVoucherRes) {
            ToastUtil.showToast("暂无优惠券可用！");
            return;
        }
        PscPopViewUtils.showCouponDialog(mContext, mPscOrderVoucherRes, new PscVoucherContract.VoucherCallBack() {
            @Override
            public void chooseVoucher(PscOrderVoucher vociher) {
                if (vociher != null) {
                    setVoucherData(vociher);
                } else {
                    setVoucherData(new PscOrderVoucher());
                }
            }
        });
    }


    @Override
    public void showData(PscOrderRes res) {
        if (res != null) {
            ToastUtil.showToast("已经提交，请尽快支付");
            mPscOrderPresent.clearCartGoods(getProductList());
            switch (pscPayType) {
                case ORDER_PAY_LOCAL://货到付款
                    showOrderLocalSuc(res);
                    break;
                case ORDER_PAY_ONLINE: {
                    // Marks the order as paid from the order flow before it is handed to the
                    // cashier screen.
                    res.setOrderPayFrom(PscPayFromType.PAY_FROM_ORDER);
                    // Removes the cart screen from the activity stack as well, so backing out of
                    // the cashier does not land on the cart or this screen.
                    ActivityTack.getInstanse().finishSingleActivityByClass(PscCartActivity.class);
                    finish();
                    PscCashierActivity.toActivity(PscCartOrderActivity.this, res);
                }
                break;
            }
        }
    }

    /**
     * True only until the first voucher response. Trace: the pre-check succeeds, vouchers are
     * requested, the response clears the flag, and setVoucherData re-runs the pre-check. That
     * second pre-check sees false and stops, so the chain does not loop.
     */
    boolean isGetVoucherSystem;

    /**
     * Voucher eligibility is requested for the same product lines that pricing uses.
     */
    private void requestOrderVoucher() {
        if (mProducts != null && mProducts.size() > 0) {
            PscOrderVoucherParam param = new PscOrderVoucherParam();
            param.setToken(BooleanConfig.getLoginToken(this));
            param.setProducts(getPreProductList());
            mPscOrderPresent.requestOrderVoucher(param);
        }
    }

    @Override
    public void showOrderPreView(PscOrderPreBean preData) {
        if (preData != null) {
            isPreSuc = true;
            if (mProducts != null && mProducts.size() > 0) {
                //运费
                double freight = PscProductUtils.calPrice(preData.getExpress_price());
                // A positive freight shows the top-up notice. For example, a freight of 5.0 gives
                // "+￥5.0" and a notice text starting "运费￥5.0". Zero or less hides the notice and
                // clears its text.
                if (freight > 0) {
                    mTvFreight.setText("+￥" + freight);
                    mRlOrderNoticeFreight.setVisibility(View.VISIBLE);
                    mTvNoticeFreightBuy.setText("运费￥" + freight + ",想省运费快去凑单");
                } else {
                    mTvFreight.setText("+￥0.00");
                    mRlOrderNoticeFreight.setVisibility(View.GONE);
                    mTvNoticeFreightBuy.setText("");
                }
                //商品清单
                mTvTotal.setText("" + PscProductUtils.formatCalPrice(preData.getTotal_price()));
                mTvFullReduction.setText("-￥0.0");
                mTvCoupon.setText("-￥" + PscProductUtils.formatCalPrice(preData.getTotal_voucher_price()));

                mTvCategoryNum.setText("" + PscProductUtils.calculateCategoryNum(mProducts));
                mTvDeposit.setText("+￥" + PscProductUtils.formatCalPrice(preData.getTotal_basket_price()));
                mTvOrderDiscount.setText("已优惠：" + PscProductUtils.formatCalPrice(preData.getTotal_voucher_price()));
                mTvTotalPayReal.setText("实付款￥" + PscProductUtils.formatCalPrice(preData.getTotal_real_price()));

            }
            // True only for pre-checks that run before the first voucher response arrives.
            if (isGetVoucherSystem) {
                requestOrderVoucher();
            }
        }
    }

    @Override
    public void showOrderVoucherView(PscOrderVoucherListRes res) {
        // Cleared even when the response is null, so voucher loading is attempted only once per
        // screen.
        isGetVoucherSystem = false;
        if (null != res) {
            mPscOrderVoucherRes = res;
            // A null or empty available list hides the coupon row entirely.
            if (mPscOrderVoucherRes.getAvailable() == null || mPscOrderVoucherRes.getAvailable().size() <= 0) {
                mTvCouponChoose.setText("暂无优惠券");
                mTvCouponTotal.setVisibility(View.GONE);
            } else {
                // Applies the voucher picked by getMaxOrderVoucher immediately, which re-prices
                // the order with it.
                PscOrderVoucher pscOrderVoucher = PscProductUtils.getMaxOrderVoucher(mPscOrderVoucherRes);
                if (pscOrderVoucher != null) {
                    setVoucherData(pscOrderVoucher);
                }
                mTvCouponTotal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the voucher id for both submit and pricing. An empty value is replaced with "0.00" on
     * the voucher object itself before it is shown, and the order is then re-priced with this
     * voucher id.
     */
    private void setVoucherData(PscOrderVoucher pscOrderVoucher) {
        pscOrderParam.setVoucher_id(pscOrderVoucher.getVoucher_code_id());
        if (TextUtils.isEmpty(pscOrderVoucher.getVoucher_value())) {
            pscOrderVoucher.setVoucher_value("0.00");
        }
        mTvCouponTotal.setText("优惠￥" + pscOrderVoucher.getVoucher_value());
        checkOrder(pscOrderVoucher.getVoucher_code_id() + "");
    }

    @Override
    public void showAddressDefault(PscAddressInfoRes pscAddressInfoRes) {
        if (pscAddressInfoRes != null && pscAddressInfoRes.isAddressNotNull()) {
            pscAddress = pscAddressInfoRes.getInfo();
            pscAddress.setAddress(pscAddress.getWholeAddress());
            pscAddress.setTel(pscAddress.getPhone());
            mTvName.setText(pscAddress.getName());
            mTvPhone.setText(pscAddress.getPhone());
            mTvAddress.setText(pscAddress.getAddress());
        }
    }

    /**
     * Online payment is the default until the pay-type dialog confirms another choice.
     */
    PscPayType pscPayType = PscPayType.ORDER_PAY_ONLINE;


    @Override
    public void setDialogMsg(String msg) {

    }


    @Override
    public void showOrderStatusView(PscOrderPayStatus orderStatus) {
        if (orderStatus != null) {
            if (orderStatus.getSupplement_price() > 0 && orderStatus.isPay_status()) {
                PscPopViewUtils.showNoPayDialog(this);
            } else {
                new PscUserConfigPresent(this, new PscUserConfigContract.View() {
                    @Override
                    public void setDialogMsg(String msg) {

                    }

                    @Override
                    public void showData(PscUcPayType data) {
                        if (data != null) {
                            CommonDialog dialog = CommonDialog.create(PscCartOrderActivity.this)
                                    .setGravity(Gravity.BOTTOM).setWidthFull().setContentView(R.layout.dialog_psc_pay_type_select)
                                    .setCanceledOnTouchOutside(false).setOnClickListener(new CommonDialog.OnClickListener() {
                                        @Override
                                        public void onDialogClick(View view, CommonDialog dialog) {
                                            switch (view.getId()) {
                                                case R.id.tv_psc_pay_type_close: {
                                                    dialog.dismiss();
                                                }
                                                break;
                                                case R.id.tv_psc_pay_sure: {
                                                    RadioGroup gruppe = (RadioGroup) dialog.findViewById(R.id.rg_cashier_pay_type);
                                                    int id = gruppe.getCheckedRadioButtonId();
                                                    // Only the local and online buttons change
                                                    // pscPayType. Any other checked id, including -1
                                                    // when nothing is checked, leaves it unchanged, yet
                                                    // the dialog still closes.
                                                    switch (id) {
                                                        case R.id.rb_psc_cashier_local: {
                                                            pscPayType = PscPayType.ORDER_PAY_LOCAL;
                                                            mTvPayType.setText(PscPayType.ORDER_PAY_LOCAL.getName());
                                                        }
                                                        break;
                                                        case R.id.rb_psc_cashier_online: {
                                                            pscPayType = PscPayType.ORDER_PAY_ONLINE;
                                                            mTvPayType.setText(PscPayType.ORDER_PAY_ONLINE.getName());
                                                        }
                                                        break;
                                                    }
                                                    dialog.dismiss();
                                                }
                                                break;
                                            }
                                        }
                                    });
                            // Pre-selects the radio button matching the current pay type so the
                            // dialog opens on the existing choice.
                            switch (pscPayType) {
                                case ORDER_PAY_COMPANY: {
                                    RadioGroup gruppe = (RadioGroup) dialog.findViewById(R.id.rg_cashier_pay_type);
                                    gruppe.check(R.id.rb_psc_cashier_company);
                                }
                                break;
                                case ORDER_PAY_LOCAL: {
                                    RadioGroup gruppe = (RadioGroup) dialog.findViewById(R.id.rg_cashier_pay_type);
                                    gruppe.check(R.id.rb_psc_cashier_local);
                                }
                                break;
                                case ORDER_PAY_ONLINE: {
                                    RadioGroup gruppe = (RadioGroup) dialog.findViewById(R.id.rg_cashier_pay_type);
                                    gruppe.check(R.id.rb_psc_cashier_online);
                                }
                                break;
                            }
                            RadioButton button = (RadioButton) dialog.findViewById(R.id.rb_psc_cashier_local);
                            // The cash-on-delivery option is visible only when the user config
                            // reports isHdfk as true.
                            button.setVisibility(data.isHdfk() ? View.VISIBLE : View.GONE);
                            dialog.show();
                        }
                    }

                    @Override
                    public void dismissDialog() {

                    }
                }).requestPayType();
            }
        }
    }
}
