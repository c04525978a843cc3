/*
 * Runs a presale checkout screen for one item. It reads a presale bean from the launching intent
 * and shows it as a one-row list. It asks a presenter for the prepay, tail and total prices, and
 * reloads the default shipping address on every resume. Price results and the submit button both
 * write into one shared order-data object. Submit fills in token, supplier, address JSON, remark
 * and pay type, then requests order creation only if an address is set and prices have arrived. On
 * success the screen opens the cashier with the prepay amount and finishes itself.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.adapter.PscPreSaleGoodsAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.presale.PscOrderPreBaseParam;
import com.bellator.psc.main.bean.presale.PscOrderPreCreateResult;
import com.bellator.psc.main.bean.presale.PscOrderPreGoodsParam;
import com.bellator.psc.main.bean.presale.PscOrderPreParam;
import com.bellator.psc.main.bean.presale.PscOrderPreParamData;
import com.bellator.psc.main.bean.presale.PscOrderPreResult;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.common.Event.PscPayType;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.utils.PscOrderUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 预购订单界面
 */
public class PscOrderPreSaleActivity extends BaseActivity implements PscPreSaleContract.PreOrderView,
        PscPreSaleContract.CreateOrderView, PscAddressContract.addressDefaultView, PscAddressContract.addressNoDefaultView {

    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    @InjectView(id = R.id.tv_cart_order_name)
    TextView mTvName;
    @InjectView(id = R.id.tv_cart_order_phone)
    TextView mTvPhone;
    @InjectView(id = R.id.tv_psc_cart_address)
    TextView mTvAdrress;

    @InjectView(id = R.id.tv_psc_cart_pay_type)
    TextView mTvPayType;
    @InjectView(id = R.id.et_psc_order_mark)
    EditText mEtOrderMark;


    @InjectView(id = R.id.tv_psc_prepay_price)
    TextView mTvPrePayTotal;
    @InjectView(id = R.id.tv_psc_tail_price)
    TextView mTvTailTotal;

    @InjectView(id = R.id.tv_psc_cart_order_pay_real)
    TextView mTvTotalPayReal;
    @InjectView(id = R.id.tv_psc_cart_order_submit)
    TextView mTvSubmit;

    PscPreSaleGoodsAdapter mPscSubOrderAdapter;
    PscPreSalePresent mPscOrderPresent;
    PscAddressPresent mPscAddressPresent;

    /**
     * Set only when the default-address callback returns a non-empty address. It is serialized
     * into the order at submit and passed to the address screen when the address text is tapped.
     */
    PscAddress pscAddress;//收获地址  选择的地址

    /**
     * Created once in setData and reused. The price callback fills the product and price fields,
     * and submit fills address, remark and pay type, so both paths write the same object.
     */
    PscOrderPreParam pscOrderParam;//订单参数
    PscOrderPreParamData pscOrderParamData;
    PscPreSaleBean mPscPreSaleBean;
    /**
     * Turned true only in setDataPrice after a non-null result; submit refuses to create the order
     * until then, so prices are never sent unset.
     */
    private boolean mPriceLoaded;//预购价格是否已返回


    /**
     * Online payment is the default; only the pay-type dialog changes it, and submit sends its
     * numeric type as a string.
     */
    PscPayType pscPayType = PscPayType.ORDER_PAY_ONLINE;

    /**
     * The extra key must match the one setViewData reads back with getParcelableExtra.
     */
    public static void toActivity(Activity context, PscPreSaleBean mPscPreSaleBean) {
        Intent intent = new Intent(context, PscOrderPreSaleActivity.class);
        intent.putExtra("extra_psc_bean", mPscPreSaleBean);
        PscActivityUtils.toActivity(context, intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // setViewData runs first because it reads the bean and builds the adapter, both of which
        // setPresentData needs.
        setViewData();
        setPresentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the shown address after returning from the address
        // screen; the null check covers a resume before the presenter exists.
        if (mPscAddressPresent != null) {
            mPscAddressPresent.requestAddressDefault();
        }
    }

    private void setViewData() {
        // Null when the screen is started without the extra; every later use checks for null
        // first.
        mPscPreSaleBean = getIntent().getParcelableExtra("extra_psc_bean");
        mTvPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPaySelect();
            }
        });
        mPscSubOrderAdapter = new PscPreSaleGoodsAdapter();
        mPscSubOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Nested scrolling is turned off so the list's own scrolling does not take part in its
        // parent's scrolling.
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscSubOrderAdapter);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ////订单参数
                setOrderParam();
                // Checks run in order: address, item, prices. The first failure shows a toast and
                // stops. The address check reads the string setOrderParam just wrote, which is
                // empty when no default address has loaded. For example, with an address loaded
                // but no price result yet, only the third toast appears.
                if (pscOrderParam != null && pscOrderParamData != null) {
                    if (TextUtils.isEmpty(pscOrderParamData.getAddress())) {
                        ToastUtil.showToast("请添加收货地址!");
                        return;
                    }
                    if (mPscPreSaleBean == null) {
                        ToastUtil.showToast("请先添加商品!");
                        return;
                    }
                    if (!mPriceLoaded) {
                        ToastUtil.showToast("订单价格获取中，请稍候!");
                        return;
                    }
                    mPscOrderPresent.requestCreateOrder(pscOrderParam);
                }
            }
        });
        mTvAdrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current address may still be null here if none has loaded.
                PscAddressActivity.toActivity(PscOrderPreSaleActivity.this, pscAddress);
            }
        });
    }

    private void setPresentData() {
        // The order objects must exist before any request is sent, because setDataPrice writes
        // into pscOrderParamData without a null check.
        setData();//设置数据
        mPscOrderPresent = new PscPreSalePresent(this, this);
        mPscAddressPresent = new PscAddressPresent(this, this);
        ////请求订单预支付数据接口
        if (mPscPreSaleBean != null) {
            // The pre-order request carries one goods entry built from the bean. The buy count is
            // cast to int, as in setDataPrice, so both requests send the same count.
            PscOrderPreBaseParam<PscOrderPreGoodsParam> mPreOrderParam = new PscOrderPreBaseParam<>();
            mPreOrderParam.setSupplier_id(PscAppConfig.SUPPLY_ID);
            mPreOrderParam.setToken(BooleanConfig.getLoginToken(this));
            PscOrderPreGoodsParam goodsParam = new PscOrderPreGoodsParam();
            goodsParam.setId(mPscPreSaleBean.getId());
            goodsParam.setNum((int) mPscPreSaleBean.getBuy_num());
            goodsParam.setProduct_id(mPscPreSaleBean.getProduct_id());
            goodsParam.setProduct_sku_id(mPscPreSaleBean.getProduct_sku_id());
            mPreOrderParam.setData(goodsParam);
            mPscOrderPresent.requestPreOrder(mPreOrderParam);
        }
    }

    /////设置数据
    private void setData() {
        // The null checks keep existing objects if this runs again.
        if (pscOrderParam == null) {
            pscOrderParam = new PscOrderPreParam();
        }
        if (pscOrderParamData == null) {
            pscOrderParamData = new PscOrderPreParamData();
        }
        if (mPscPreSaleBean != null) {
            // The adapter always receives a one-element list holding the single presale bean.
            List<PscPreSaleBean> list = new ArrayList<PscPreSaleBean>();
            list.add(mPscPreSaleBean);
            mPscSubOrderAdapter.setNewData(list);
        }
    }

    //订单参数
    private void setOrderParam() {
        // Token and supplier are rewritten on each submit, so the request uses the login token
        // current at tap time.
        pscOrderParam.setToken(BooleanConfig.getLoginToken(this));
        pscOrderParam.setSupplier_id(PscAppConfig.SUPPLY_ID);
        if (pscAddress != null) {//组装地址信息
            // Gson serializes the whole address object, including the address and tel fields that
            // showAddressDefault overwrote.
            pscOrderParamData.setAddress(new Gson().toJson(pscAddress));
        } else {
            pscOrderParamData.setAddress("");
        }
        pscOrderParamData.setRemark(mEtOrderMark.getText().toString());
        // String concatenation turns the numeric type into text, for example a type of 2 becomes
        // "2".
        pscOrderParamData.setPay_type("" + pscPayType.getType());
        pscOrderParam.setData(pscOrderParamData);
    }

    /////显示支付选择框
    private void showPaySelect() {
        CommonDialog dialog = CommonDialog.create(this)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setContentView(R.layout.dialog_psc_pay_type_select)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View view, CommonDialog dialog) {
                        // The choice is committed only on the confirm button; the close button
                        // dismisses without changing pscPayType.
                        switch (view.getId()) {
                            case R.id.tv_psc_pay_sure:
                                RadioGroup rg_cashier_pay_type = (RadioGroup) dialog.findViewById(R.id.rg_cashier_pay_type);
                                final int checkedRadioButtonId = rg_cashier_pay_type.getCheckedRadioButtonId();
                                // Any other checked id, or none, falls to default and keeps the
                                // current type, but the dialog is still dismissed.
                                switch (checkedRadioButtonId) {
                                    case R.id.rb_psc_cashier_online:
                                        pscPayType = PscPayType.ORDER_PAY_ONLINE;
                                        mTvPayType.setText(PscPayType.ORDER_PAY_ONLINE.getName());
                                        break;
                                    case R.id.rb_psc_cashier_local:
                                        pscPayType = PscPayType.ORDER_PAY_LOCAL;
                                        mTvPayType.setText(PscPayType.ORDER_PAY_LOCAL.getName());
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_psc_pay_type_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        RadioGroup rg_cashier_pay_type = (RadioGroup) dialog.findViewById(R.id.rg_cashier_pay_type);
        // Pre-checks the radio button that matches the current pay type so the dialog opens on the
        // active choice.
        switch (pscPayType) {
            case ORDER_PAY_ONLINE:
                rg_cashier_pay_type.check(R.id.rb_psc_cashier_online);
                break;
            case ORDER_PAY_LOCAL:
                rg_cashier_pay_type.check(R.id.rb_psc_cashier_local);
                break;
            case ORDER_PAY_COMPANY:
                rg_cashier_pay_type.check(R.id.rb_psc_cashier_company);
                break;
            default:
                break;
        }
        // The local option's button is hidden before showing, so it cannot be picked from this
        // dialog.
        RadioButton rb_psc_cashier_local = (RadioButton) dialog.findViewById(R.id.rb_psc_cashier_local);
        rb_psc_cashier_local.setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    public void showPreOrderView(PscOrderPreResult result) {
        setDataPrice(result);
    }

    private void setDataPrice(PscOrderPreResult result) {
        // A null item or result is ignored, leaving mPriceLoaded false so submit stays blocked.
        if (mPscPreSaleBean != null && result != null) {
            pscOrderParamData.setId(mPscPreSaleBean.getId() + "");
            pscOrderParamData.setProduct_id(mPscPreSaleBean.getProduct_id() + "");
            pscOrderParamData.setProduct_sku_id(mPscPreSaleBean.getProduct_sku_id() + "");
            pscOrderParamData.setNum((int) mPscPreSaleBean.getBuy_num());
            pscOrderParamData.setTotal_price(result.getTotal_price());//总价
            pscOrderParamData.setPre_pay(result.getPre_pay());//预付款
            pscOrderParamData.setTail_pay(result.getTail_pay());//尾款
            pscOrderParamData.setRemark(mEtOrderMark.getText().toString());
            pscOrderParamData.setFreight(result.getExpress_price());//运费
            mPriceLoaded = true;

            // The figures shown are read back from the order data, so the screen matches what will
            // be sent.
            mTvPrePayTotal.setText("￥" + pscOrderParamData.getPre_pay());
            mTvTailTotal.setText("￥" + pscOrderParamData.getTail_pay());
            // The amount paid now is the prepay, not the total; with a prepay of 20 and a total of
            // 100, the label ends in ￥20.
            mTvTotalPayReal.setText("实付款￥" + pscOrderParamData.getPre_pay());
        }
    }

    @Override
    public void showCreateOrderView(PscOrderPreCreateResult result) {
        // Navigates only when an order id comes back. The cashier gets that id, the prepay from
        // the price data and the remaining time, and finish removes this screen from the back
        // stack.
        if (result != null && !TextUtils.isEmpty(result.getPresale_order_id())) {
            PscCashierActivity.toActivity((Activity) mContext, PscOrderUtils.getPayOrderPreSale(result.getPresale_order_id(), pscOrderParamData.getPre_pay(), result.getRemain_time()));
            finish();
        }
    }

    @Override
    public void showAddressDefault(PscAddressInfoRes addressInfoRes) {
        // Copies the whole address into the address field and the phone into tel, so the JSON sent
        // at submit carries them under those names.
        if (addressInfoRes != null && addressInfoRes.isAddressNotNull()) {
            pscAddress = addressInfoRes.getInfo();
            pscAddress.setAddress(pscAddress.getWholeAddress());
            pscAddress.setTel(pscAddress.getPhone());
            mTvName.setText(pscAddress.getName());
            mTvPhone.setText(pscAddress.getPhone());
            mTvAdrress.setText(pscAddress.getAddress());
        }
    }

    @Override
    public void showAddressNoDefault() {
        // With no default address, a dialog from the shared pop-view helper is shown instead of
        // filling the fields.
        PscPopViewUtils.showAddressDialog(this);
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    protected int getLayoutResId() {
        // Supplies the layout whose views the injected fields refer to.
        return R.layout.activity_psc_presale_order;
    }
}
