/*
 * Runs the shopping-cart screen. On each resume it has presenters load the stored cart products,
 * the stored unavailable products and the default address, and they report back through the view
 * callbacks this class implements. Cart rows are grouped into PscCartBean groups, and their
 * selection flags drive a pre-order request whose reply fills in the total, freight and discount.
 * That reply can also attach basket data to products, or move products into the unavailable list
 * and reload it. The adapter's data list is the state shared by all these steps, and edit mode
 * lives in the view tags that setCartState switches.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.main.adapter.PscCartAdapter;
import com.bellator.psc.main.adapter.PscCartEffectAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscOrderPreBean;
import com.bellator.psc.main.bean.order.PscOrderPreParam;
import com.bellator.psc.main.bean.order.PscOrderProductBean;
import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.PscCartPresent;
import com.bellator.psc.main.present.PscCartUnablePresent;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.main.present.contract.PscCartContract;
import com.bellator.psc.main.present.contract.PscCartUnableContract;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Implements five view contracts so the cart, unavailable-cart, address and order presenters can
 * all report results back to this one activity.
 */
public class PscCartActivity extends BaseActivity implements PscCartContract.View, PscCartUnableContract.View, PscAddressContract.addressDefaultView, PscAddressContract.addressNoDefaultView, PscOrderContract.OrderPreView {

    @InjectView(id = R.id.templateTitle)
    TemplateTitle mTemplateTitle;
    @InjectView(id = R.id.tv_psc_cart_notice_buy)
    TextView mTvNoticeBuy;
    @InjectView(id = R.id.tv_psc_cart_notice)
    TextView mTvNotice;
    @InjectView(id = R.id.tv_psc_cart_notice_to_buy)
    TextView mTvNoticeToBuy;
    @InjectView(id = R.id.rl_psc_cart_notice)
    RelativeLayout mRlNotice;
    @InjectView(id = R.id.ll_psc_cart_effect)
    LinearLayout mLlCartEffect;
    @InjectView(id = R.id.tv_psc_cart_clear_none)
    TextView mTvClearNone;
    @InjectView(id = R.id.rv_goods_no_container)
    RecyclerView mRvGoodsNoContainer;
    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    /**
     * Its checked state is recomputed by notifyAllSelect after every sum refresh, and the user can
     * also toggle it to select or clear every product.
     */
    @InjectView(id = R.id.ct_psc_cart_all)
    CheckedTextView mCtAll;
    /**
     * The tag holds the mode: 0 means checkout and 1 means delete. It is switched together with
     * mTemplateTitle's tag in setCartState.
     */
    @InjectView(id = R.id.tv_psc_cart_tobuy)
    TextView mTvToBuy;
    @InjectView(id = R.id.tv_psc_cart_sum)
    TextView mTvSum;
    @InjectView(id = R.id.tv_psc_cart_discount)
    TextView mTvDiscount;
    @InjectView(id = R.id.tv_psc_cart_address)
    TextView mTvAddress;
    @InjectView(id = R.id.tv_cart_look)
    TextView mTvLook;
    @InjectView(id = R.id.ll_no_data)
    LinearLayout mLlNoData;
    /**
     * Hidden while in edit mode so that only the delete action shows at the bottom.
     */
    @InjectView(id = R.id.ll_psc_cart_sum_price)
    LinearLayout mLlSumPrice;

    PscCartPresent mCartPresent;
    PscCartUnablePresent mCartUnablePresent;
    PscAddressPresent mPscAddressPresent;
    /**
     * Declared as the contract interface and created only in setViewData; unlike the other three
     * presenters, requestData does not recreate it.
     */
    PscOrderContract.Presenter mOrderPresent;

    /**
     * Its data list is the source that selection, totals, order parameters, basket matching and
     * unavailable-product removal all read and change in place.
     */
    PscCartAdapter mPscCartAdapter;
    PscCartEffectAdapter mPscCartEffectAdapter;

    /**
     * Built lazily on the first quote and then reused; its product list is cleared and refilled on
     * every request, and the login token is read only when it is created.
     */
    PscOrderPreParam mPscOrderPreParam;
    /**
     * Set only by showAddressDefault; while it is null, toPscBuy refuses to proceed to checkout.
     */
    PscAddress pscAddress;

    public static void toActivity(Activity context) {
        PscActivityUtils.toActivity(context, new Intent(context, PscCartActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_cart;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        setCartListener();

        // Tapping ll_psc_cart_to_buy inside a group posts event_notify_cart_select with the
        // APPLY_CATE alias and 1, then closes the cart.
        mPscCartAdapter = new PscCartAdapter();
        mPscCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_psc_cart_to_buy:
                        PscEventBus.postEvent("event_notify_cart_select", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                        PscCartActivity.this.finish();
                        break;
                }
            }
        });


        // Nested scrolling and touch focus are turned off for both lists.
        mRvGoodsContainer.setNestedScrollingEnabled(false);
        mRvGoodsContainer.setFocusableInTouchMode(false);
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscCartAdapter);

        mPscCartEffectAdapter = new PscCartEffectAdapter();
        mPscCartEffectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                }
            }
        });
        mRvGoodsNoContainer.setFocusableInTouchMode(false);
        mRvGoodsNoContainer.setNestedScrollingEnabled(false);
        mRvGoodsNoContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsNoContainer.setAdapter(mPscCartEffectAdapter);

        // Opens the address screen with the current address, which may still be null. When the
        // user returns, onResume requests the default address again.
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscAddressActivity.toActivity(PscCartActivity.this, pscAddress);
            }
        });

        // Each presenter receives this activity both as its context and as its view callback.
        mCartPresent = new PscCartPresent(this, this);
        mCartUnablePresent = new PscCartUnablePresent(this, this);
        mPscAddressPresent = new PscAddressPresent(this, this);
        mOrderPresent = new PscOrderPresent(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * The three requests are independent. Their results arrive through showData, showUnableData,
     * and showAddressDefault or showAddressNoDefault, in whatever order the presenters deliver
     * them.
     */
    public void requestData() {
        if (mCartPresent == null) {
            mCartPresent = new PscCartPresent(this, this);
        }
        if (mCartUnablePresent == null) {
            mCartUnablePresent = new PscCartUnablePresent(this, this);
        }
        if (mPscAddressPresent == null) {
            mPscAddressPresent = new PscAddressPresent(this, this);
        }
        mCartPresent.requestCartProductList();
        mCartUnablePresent.requestUnableCartProductList();
        mPscAddressPresent.requestAddressDefault();
    }

    private void setCartListener() {
        // Both tags start at 0, which is browse/checkout mode. The title's more-text action hands
        // the current tag to setCartState, which flips it.
        mTemplateTitle.setTag(0);
        mTvToBuy.setTag(0);
        mTemplateTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCartState((int) mTemplateTitle.getTag());
            }
        });

        // Starts checked before any data arrives; notifyAllSelect corrects it once the list is
        // loaded.
        mCtAll.setChecked(true);
        mCtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first so that isChecked returns the new state, which is then written to
                // every group and every product. notifySum then requests a new quote and rechecks
                // mCtAll.
                mCtAll.toggle();

                for (PscCartBean cartBean : mPscCartAdapter.getData()) {
                    cartBean.setSelect(mCtAll.isChecked());
                    for (PscProduct pscProduct : cartBean.getpList()) {
                        pscProduct.setSelect(mCtAll.isChecked());
                    }
                }
                notifySum();

            }
        });

        mTvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // In mode 0 this starts checkout. In mode 1 it passes the selected products,
                // collected by enSurePscProduct with true, to the presenter for deletion; the
                // presenter answers through clearCartState, which reloads the list.
                int tag = (int) mTvToBuy.getTag();
                switch (tag) {
                    case 0:
                        toPscBuy();
                        break;
                    case 1:
                        mCartPresent.clearPscCartProduct(PscProductUtils.enSurePscProduct(mPscCartAdapter.getData(), true));
                        break;
                }
            }
        });
        mTvClearNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section is hidden and its adapter emptied straight away, without waiting for
                // the presenter to clear the stored unavailable products.
                mLlCartEffect.setVisibility(View.GONE);
                if (mPscCartEffectAdapter != null) {
                    mPscCartEffectAdapter.setNewData(new ArrayList<PscUnavailableProduct>());
                }
                mCartUnablePresent.clearUnableCart();
            }
        });
        mTvNoticeToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event_to_fragment with the APPLY_CATE alias and 1 before closing. The
                // "look" button below posts the same event with an empty alias and 0.
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                PscCartActivity.this.finish();

            }
        });

        mTvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", "", 0, false));
                PscCartActivity.this.finish();
            }
        });
    }

    /**
     * 设置编辑状态
     */
    private void setCartState(int tag) {
        // Tag 0 enters edit mode: the title reads "完成", the button reads "删除" and the price bar is
        // hidden. Tag 1 restores "编辑", "去结算" and the price bar. Any other tag changes nothing.
        switch (tag) {
            case 0://未编辑
                mTemplateTitle.setTag(1);
                mTvToBuy.setTag(1);
                mTemplateTitle.setMoreTextContext("完成");
                mTvToBuy.setText("删除");
                mLlSumPrice.setVisibility(View.GONE);
                break;
            case 1:
                mTemplateTitle.setTag(0);
                mTvToBuy.setTag(0);
                mTemplateTitle.setMoreTextContext("编辑");
                mTvToBuy.setText("去结算");
                mLlSumPrice.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void toPscBuy() {
        // The checks run in order: an empty cart, then no product selected, then no address. For
        // example, a cart that has items but none ticked shows "未勾选商品！" and stops.
        if (mPscCartAdapter != null && mPscCartAdapter.getData().size() == 0) {
            ToastUtil.showToast("请先添加商品！");
            return;
        }
        final ArrayList<PscCartBean> pscCartBeanList = getSelectCartList();
        if (pscCartBeanList.size() == 0) {
            ToastUtil.showToast("未勾选商品！");
            return;
        }
        if (pscAddress == null) {
            ToastUtil.showToast("请先添加收货地址！");
            return;
        }

        // If any selected products need a delivery choice, a dialog opens first. resetDeliver
        // reloads the adapter without reselecting the groups, and callOrder rebuilds the selection
        // from the adapter at that moment, so it reflects any list set by resetDeliver rather than
        // the earlier pscCartBeanList.
        List<PscProduct> pscProductList = PscProductUtils.getCartDeliverTypeList(mPscCartAdapter.getData());
        if (pscProductList.size() > 0) {
            PscPopViewUtils.showCartDeliverDialog(this, mPscCartAdapter, pscProductList, new PscACaBack.PscACartDepotCallBack() {

                @Override
                public void resetDeliver(List<PscCartBean> cartDepotList) {
                    setCartAdapter(cartDepotList, false);
                }

                @Override
                public void callOrder() {
                    PscCartOrderActivity.toActivity(PscCartActivity.this, getSelectCartList());
                }
            });


        } else {
            // No product needs a delivery choice, so the selection computed above goes straight to
            // the order screen.
            PscCartOrderActivity.toActivity(PscCartActivity.this, pscCartBeanList);

        }

    }

    /**
     * 获取勾选的购物车列表
     */
    private ArrayList<PscCartBean> getSelectCartList() {
        // Each group with selected products is returned as a copy holding only those, so the
        // adapter's own groups keep their unselected products. Groups with a null or empty list are
        // skipped and are never returned.
        ArrayList<PscCartBean> pscCartBeanList = new ArrayList<>();
        for (PscCartBean cartBean : mPscCartAdapter.getData()) {
            if (cartBean.getpList() == null || cartBean.getpList().size() <= 0) {
                continue;
            }
            List<PscProduct> pscProductList = new ArrayList<>();
            for (PscProduct pscProduct : cartBean.getpList()) {
                if (pscProduct.isSelect()) {
                    pscProductList.add(pscProduct);
                }
            }
            if (pscProductList.size() > 0) {
                PscCartBean selectCartBean = new PscCartBean();
                // The copy keeps the group's delivery time and depot. For example, group A with
                // three products of which one is selected yields a copy holding that one product,
                // and a group with nothing selected yields nothing.
                selectCartBean.setPscDeliveryTime(cartBean.getPscDeliveryTime());
                selectCartBean.setPscDepot(cartBean.getPscDepot());
                selectCartBean.setpList(pscProductList);
                pscCartBeanList.add(selectCartBean);
            }
        }
        return pscCartBeanList;
    }


    @Override
    public void showData(List<PscDbCartProduct> pscCartProductList) {
        if (pscCartProductList != null && pscCartProductList.size() > 0) {
            setHasDataView(true);
            List<PscProduct> pscProductList = PscProductUtils.dbToPscProductList(pscCartProductList);
            List<PscCartBean> pscCartBeanList = PscProductUtils.doPscProductList(pscProductList, true, true);
            setCartAdapter(pscCartBeanList, true);
        } else {
            mPscCartAdapter.setNewData(new ArrayList<PscCartBean>());
            notifySum();
        }

    }

    /**
     * Switches between the product list and the empty-cart view; the two are never visible at the
     * same time.
     */
    private void setHasDataView(boolean show) {
        if (show) {
            mRvGoodsContainer.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);

        } else {
            mRvGoodsContainer.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void clearCartState() {
        mCartPresent.requestCartProductList();
    }

    /**
     * Runs on the UI thread when event_notify_cart_price is posted. It redraws the rows and
     * requests a new quote for the current selection.
     */
    @OnEvent(name = "event_notify_cart_price", onBefore = false, ui = true)
    public void showCartPrice() {
        if (mPscCartAdapter != null) {
            mPscCartAdapter.notifyDataSetChanged();
        }
        notifySum();
    }

    private void notifySum() {
        // Flattens the products of every group into one list. If that list is non-empty, a quote
        // is requested and the labels are filled in later by showOrderPreView. Otherwise the
        // notice is hidden, the labels are reset to zero and the empty view is shown. Both
        // branches then recheck the select-all box.
        if (mPscCartAdapter != null && mPscCartAdapter.getData().size() > 0) {
            List<PscProduct> pscProductList = new ArrayList<>();
            for (PscCartBean cartBean : mPscCartAdapter.getData()) {
                for (PscProduct pscProduct : cartBean.getpList()) {
                    pscProductList.add(pscProduct);
                }
            }
            if (pscProductList.size() > 0) {
                setHasDataView(true);
                requestCartOnline(pscProductList);
            } else {
                mRlNotice.setVisibility(View.GONE);
                mTvNoticeBuy.setText("运费￥0.0,想省运费快去凑单");
                mTvSum.setText("￥0.00");
                mTvDiscount.setText("￥0.00");
                setHasDataView(false);
            }
        } else {
            mRlNotice.setVisibility(View.GONE);
            mTvNoticeBuy.setText("运费￥0.0,想省运费快去凑单");
            mTvSum.setText("￥0.00");
            mTvDiscount.setText("￥0.00");
            setHasDataView(false);
        }
        notifyAllSelect();
    }

    private void notifyAllSelect() {
        // Groups that are null or empty are skipped, and the check stops at the first unselected
        // product. For example, groups [[a selected, b unselected], []] give false. An empty
        // adapter leaves mCtAll as it was.
        if (mPscCartAdapter != null && mPscCartAdapter.getData() != null && mPscCartAdapter.getData().size() > 0) {
            boolean isAllSelect = true;
            // 空的分组不参与判断
            for (PscCartBean cartBean : mPscCartAdapter.getData()) {
                if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                    for (PscProduct pscProduct : cartBean.getpList()) {
                        if (!pscProduct.isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    if (!isAllSelect) {
                        break;
                    }
                }
            }

            mCtAll.setChecked(isAllSelect);

        }
    }

    /**
     * On a first load only the group flags are set to true; the product flags are left as they
     * came from grouping. Every call ends with notifySum, so totals always follow a new list.
     */
    private void setCartAdapter(List<PscCartBean> psccBeanList, boolean firstLoad) {
        if (firstLoad) {
            for (PscCartBean cartBean : psccBeanList) {
                cartBean.setSelect(true);
            }
        }
        mPscCartAdapter.setNewData(psccBeanList);
        notifySum();
    }

    /**
     * Only selected products go into the request. For example, three products with two selected
     * send two product beans. If none are selected, the request is still sent with an empty
     * product list.
     */
    private void requestCartOnline(List<PscProduct> pscProductList) {
        if (pscProductList == null || pscProductList.size() <= 0) {
            return;
        }
        if (mPscOrderPreParam == null) {
            mPscOrderPreParam = new PscOrderPreParam();
            mPscOrderPreParam.setToken(BooleanConfig.getLoginToken(this));
            mPscOrderPreParam.setVoucher_id("0");
            mPscOrderPreParam.setProducts(new ArrayList<PscOrderProductBean>());
        }
        if (pscProductList == null || pscProductList.size() <= 0) {
            return;
        }
        mPscOrderPreParam.getProducts().clear();
        for (PscProduct pscProduct : pscProductList) {
            if (!pscProduct.isSelect()) {
                continue;
            }
            PscOrderProductBean pscOrderProductBean = new PscOrderProductBean();
            // The id is sent as a string. Depot, SKU and buy number are filled in only when the
            // product has an attribute-size bean.
            pscOrderProductBean.setProduct_id(pscProduct.getId() + "");
            pscOrderProductBean.setDelivery_time_id(pscProduct.getDelivery_time().getDelivery_time_id());
            if (pscProduct.getAttrSizeBean() != null) {
                pscOrderProductBean.setDepot_id(pscProduct.getAttrSizeBean().getDepot().getDepot_id() + "");
                pscOrderProductBean.setProduct_sku_id(pscProduct.getAttrSizeBean().getProduct_sku_id());
                pscOrderProductBean.setBuy_number(pscProduct.getAttrSizeBean().getNum());
            }
            mPscOrderPreParam.getProducts().add(pscOrderProductBean);
        }

        // The reply arrives asynchronously through showOrderPreView.
        mOrderPresent.requestOrderPre(mPscOrderPreParam);
    }


    @Override
    public void setDialogMsg(String Msg) {

    }

    @Override
    public void showOrderPreView(PscOrderPreBean pscOrderPreBean) {

        if (pscOrderPreBean == null) {
            return;
        }
        if (mPscCartAdapter != null && mPscCartAdapter.getData().size() > 0) {
            mTvSum.setText(PscProductUtils.formatCalPrice(pscOrderPreBean.getTotal_price()) + "");
            double expressFee = PscProductUtils.calPrice(pscOrderPreBean.getExpress_price());
            if (expressFee > 0) {
                mRlNotice.setVisibility(View.VISIBLE);
                mTvNoticeBuy.setText("运费￥" + expressFee + "," + "想省运费快去凑单");
            } else {
                mRlNotice.setVisibility(View.GONE);
                mTvNoticeBuy.setText("");
            }
            double totalFee = PscProductUtils.calPrice(pscOrderPreBean.getTotal_voucher_price());
            if (totalFee > 0) {
                mTvDiscount.setText("￥" + totalFee);
            } else {
                mTvDiscount.setText("￥0.00");
            }

            mPscCartAdapter.notifyDataSetChanged();
        } else {
            mTvSum.setText("￥0.00");
            mTvDiscount.setText("￥0.00");
        }
        // Basket data and unavailable products are handled only when the reply contains them;
        // either handler can change the adapter's products.
        if (pscOrderPreBean.getOrder_list() != null && pscOrderPreBean.getOrder_list().size() > 0) {
            dealBasket(pscOrderPreBean);
        }
        if (pscOrderPreBean.getUnavailable_products() != null && pscOrderPreBean.getUnavailable_products().size() > 0) {
            dealUnableProduct(pscOrderPreBean.getUnavailable_products());

        }
    }


    @Override
    public void showAddressDefault(PscAddressInfoRes pscAddressInfoRes) {
        if (pscAddressInfoRes == null || !pscAddressInfoRes.isAddressNotNull()) {//地址为空
            return;
        }
        pscAddress = pscAddressInfoRes.getInfo();
        mTvAddress.setText(pscAddress.getWholeAddress());
    }

    @Override
    public void showAddressNoDefault() {
        PscPopViewUtils.showAddressDialog(this);
    }


    @Override
    public void showUnableData(List<PscDbCartUnableProduct> pscProductList) {
        if (pscProductList != null && pscProductList.size() > 0) {
            mLlCartEffect.setVisibility(View.VISIBLE);
            mPscCartEffectAdapter.setNewData(PscProductUtils.dbToPscUnableProductList(pscProductList));
        } else {
            mLlCartEffect.setVisibility(View.GONE);
        }
    }


    /**
     * Matches each cart product against every returned product by SKU id, so products without an
     * attribute-size bean are skipped. On a match, basket data is written only when its basket id
     * is above 0. The break ends only the scan of that order's products; the remaining orders are
     * still checked.
     */
    private void dealBasket(PscOrderPreBean pscOrderPreBean) {
        if (pscOrderPreBean == null) {//预购物信息为空
            return;
        }
        if (mPscCartAdapter == null) {
            return;
        }
        if (mPscCartAdapter.getData() != null && mPscCartAdapter.getData().size() > 0) {
            for (PscCartBean cartBean : mPscCartAdapter.getData()) {
                if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                    for (PscProduct pscProduct : cartBean.getpList()) {
                        for (PscOrderPreBean.OrderListBean orderListBean : pscOrderPreBean.getOrder_list()) {
                            if (orderListBean.getProducts() != null && orderListBean.getProducts().size() > 0) {
                                for (PscOrderPreBean.OrderListBean.ProductsBean productsBean : orderListBean.getProducts()) {
                                    if (pscProduct != null && pscProduct.getAttrSizeBean() != null && pscProduct.getAttrSizeBean().getProduct_sku_id().equals(productsBean.getProduct_sku_id())) {
                                        //同一SKU，写入凑单信息
                                        if (productsBean.getBasket() != null && productsBean.getBasket().getBasket_id() > 0) {
                                            pscProduct.getAttrSizeBean().setBasketBean(productsBean.getBasket());
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

    }


    /**
     * A cart product is removed only when both its product id (as a string) and its SKU id match
     * an unavailable entry. Before removal its number is set to 0.0 and event_change_goods is
     * posted with it.
     */
    private void dealUnableProduct(List<PscUnavailableProduct> pscUnavailableProductList) {
        if (pscUnavailableProductList != null && pscUnavailableProductList.size() > 0) {
            for (PscUnavailableProduct pscUnavailableProduct : pscUnavailableProductList) {
                for (PscCartBean cartBean : mPscCartAdapter.getData()) {
                    if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                        Iterator<PscProduct> pscProductIterator = cartBean.getpList().iterator();
                        while (pscProductIterator.hasNext()) {
                            PscProduct pscProduct = pscProductIterator.next();
                            if (pscProduct.getAttrSizeBean() != null && pscUnavailableProduct.getProduct_id().equals(pscProduct.getAttrSizeBean().getProduct_id() + "")
                                    && pscUnavailableProduct.getProduct_sku_id().equals(pscProduct.getAttrSizeBean().getProduct_sku_id())) {
                                pscProduct.getAttrSizeBean().setNum(0.0);
                                PscEventBus.postEvent("event_change_goods", new PscProductEvent(null, null, null, pscProduct));
                                // Removes through the iterator so the loop can continue without a
                                // ConcurrentModificationException. A group left empty stays in the
                                // adapter, and notifyAllSelect skips such groups.
                                pscProductIterator.remove();
                            }
                        }

                    }
                }
            }

            // Each unavailable entry is stored through the presenter, and then the stored list is
            // reloaded so that showUnableData displays it.
            for (PscUnavailableProduct pscUnavailableProduct : pscUnavailableProductList) {
                mCartUnablePresent.addUnableCart(pscUnavailableProduct);
            }
            requestUnableProduct();
        }
    }

    private void requestUnableProduct() {
        mCartUnablePresent.requestUnableCartProductList();
    }
}
