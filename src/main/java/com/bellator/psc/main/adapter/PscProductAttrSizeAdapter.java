/*
 * Adapter for the size options nested inside one product row, holding that product and its image
 * view for cart events. Each bind shows or hides price, unit, minimum-buy hint, struck-through
 * market price and partner rebate based on login state and the size's expand flag. The plus button
 * runs a login check, an on-sale check and an activity check. It then either opens the product
 * detail page for presale goods or seeds a starting quantity and posts the product. A text watcher
 * on the quantity view shows the plus button at zero and the add/reduce group otherwise. The
 * watcher is kept in a view tag so that each rebind replaces it instead of adding another.
 */
package com.bellator.psc.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.talent.PscPartner;
import com.bellator.psc.main.common.Event.PscActivityType;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

public class PscProductAttrSizeAdapter extends BaseQuickAdapter<PscAttrSize, BaseViewHolder> {

    /**
     * This is the parent product of all sizes in this adapter. The on-sale check reads it, and it
     * is placed into every PscProductEvent.
     */
    PscProduct mPscProductBean;
    /**
     * The parent row's goods image, passed into PscProductEvent by both dealProduct and
     * postProduct.
     */
    ImageView mGoodsIv;

    public PscProductAttrSizeAdapter(ImageView iv, PscProduct product) {
        super(R.layout.psc_item_goods_kind);
        this.mGoodsIv = iv;
        mPscProductBean = product;
    }

    @Override
    protected void convert(BaseViewHolder helper, PscAttrSize item) {
        setKindGoodsView(helper, item);
    }

    private void setKindGoodsView(final BaseViewHolder helper, final PscAttrSize bean) {

        if (PscLoginUtils.isUserLogin(mContext)) {
            helper.getView(R.id.ll_price_login).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_price_login).setVisibility(View.GONE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.VISIBLE);
        }

        // The expand flag is set by PscProductAdapter, either from the header toggle or forced on
        // when the product has one size. It hides the whole detail block of this row.
        helper.getView(R.id.ll_psc_goods_kind).setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.psc_good_price, PscProductUtils.formatPrice("" + bean.getPrice()));
        helper.setText(R.id.psc_good_price_unit, "/" + bean.getAttr_value());

        TextView tvPriceS = helper.getView(R.id.psc_good_price_s);
        TextView tvPriceSUnit = helper.getView(R.id.psc_good_price_s_unit);
        TextView tvMinBuyNum = helper.getView(R.id.tv_psc_good_min_num);

        // The hint appears only when the minimum exceeds 1, the user is logged in and the row is
        // expanded. For example, a min_buy_num of 3 with attr_value "kg" reads "3kg起购" if the
        // number prints as 3.
        if (bean.getMin_buy_num() > 1) {
            tvMinBuyNum.setText(bean.getMin_buy_num() + bean.getAttr_value() + "起购");
            if (PscLoginUtils.isUserLogin(mContext)) {
                tvMinBuyNum.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
            } else {
                tvMinBuyNum.setVisibility(View.GONE);
            }
        } else {
            tvMinBuyNum.setVisibility(View.GONE);
        }

        // The market price is shown struck through only for activity goods whose market price is
        // above zero and above the current price. For example, price 8 with market price 10 shows
        // a struck 10 beside 8. The strike flag is OR-ed into the existing paint flags.
        if (PscProductVUtils.isJoinActivityGoods(bean) && bean.getMarket_price() > 0 && bean.getMarket_price() > bean.getPrice()) {
            tvPriceS.setVisibility(View.VISIBLE);
            tvPriceSUnit.setVisibility(View.VISIBLE);
            tvPriceS.setText(PscProductUtils.formatPrice("" + bean.getMarket_price()));
            tvPriceSUnit.setText("/" + bean.getAttr_value());
            tvPriceS.getPaint().setFlags(tvPriceS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceSUnit.getPaint().setFlags(tvPriceSUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPriceS.setVisibility(View.GONE);
            tvPriceSUnit.setVisibility(View.GONE);
        }
        setPartnerView(helper, bean);
        final ImageView mIvGoodsPlus = helper.getView(R.id.iv_goods_plus);
        final ImageView mIvGoodsReduce = helper.getView(R.id.iv_goods_reduce);
        final ImageView mIvGoodsAdd = helper.getView(R.id.iv_goods_add);
        final LinearLayout mLlGoodsNumAdd = helper.getView(R.id.ll_goods_num_add);
        final TextView mTvGoodsNum = helper.getView(R.id.tv_goods_num);


        // Each step must pass before the next runs: login, a non-null parent product that is on
        // sale, then PscProductVUtils.isJoinActivityGoods. The activity check reports back through
        // goodsCallBack.
        mIvGoodsPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {

                            if (mPscProductBean == null) {
                                return;
                            }
                            if (!mPscProductBean.isOn_sale()) {
                                ToastUtil.showToast("此商品已下架");
                                return;
                            }
                            PscProductVUtils.isJoinActivityGoods(mContext, mPscProductBean, bean,
                                    new PscACaBack.PscAActivityGoodsBack() {
                                        @Override
                                        public void goodsCallBack(boolean isLogin, String name, PscActivityType type) {
                                            // A false result from the activity check shows the
                                            // returned name as a toast and adds nothing. A true
                                            // result opens the detail page for presale goods,
                                            // passing product_id, and adds to the cart for any
                                            // other type.
                                            if (isLogin) {
                                                if (type == PscActivityType.ACTIVITY_PRE_SALE) {
                                                    // The cast needs mContext to be an Activity, which
                                                    // holds when the RecyclerView's context is one.
                                                    PscProductDetailActivity.toActivity((Activity) mContext, bean.getProduct_id() + "");
                                                } else {
                                                    addProductCart(mTvGoodsNum, bean);
                                                }
                                            } else {
                                                ToastUtil.showToast(name);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        });

        // Recycled views keep their listeners. Removing the watcher stored under the tv_goods_num
        // key stops a previous size's watcher from reacting to this bind's text.
        Object oldWatcher = mTvGoodsNum.getTag(R.id.tv_goods_num);
        if (oldWatcher instanceof TextWatcher) {
            mTvGoodsNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher acts only for logged-in users and non-empty text. A value that
                // parses to 0, such as "0", shows the plus button. Any other value, such as "2",
                // shows the add/reduce group.
                if (PscLoginUtils.isUserLogin(mContext)) {
                    String mNum = s.toString();
                    if (!TextUtils.isEmpty(mNum)) {
                        if (TypeConverter.stringToDouble(mNum) == 0) {
                            mLlGoodsNumAdd.setVisibility(View.GONE);
                            mIvGoodsPlus.setVisibility(View.VISIBLE);
                        } else {
                            mLlGoodsNumAdd.setVisibility(View.VISIBLE);
                            mIvGoodsPlus.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        // The watcher is attached before the setText below, so the initial quantity already
        // triggers the plus-or-group switch for this size.
        mTvGoodsNum.addTextChangedListener(numWatcher);
        mTvGoodsNum.setTag(R.id.tv_goods_num, numWatcher);

        // The stored num is a double, converted by TypeConverter.doubleToInt for display.
        mTvGoodsNum.setText("" + TypeConverter.doubleToInt(bean.getNum()));
        // dealProduct gets the quantity view, the add and reduce buttons and the parent product,
        // so it can wire the quantity changes for this size.
        PscProductVUtils.dealProduct(mTvGoodsNum, new PscProductEvent(mGoodsIv, mIvGoodsAdd, mIvGoodsReduce, mPscProductBean), bean, null, false);
        PscProductVUtils.setFlashGoodsView(mContext, helper, bean, false, null);
    }

    /**
     * Starts the quantity at min_buy_num when that is above 0, otherwise at 1. For example, a
     * minimum of 5 starts at 5, and a minimum of 0 starts at 1. Setting the text then fires the
     * watcher, which swaps the plus button for the add/reduce group before postProduct sends the
     * size. That event carries no add or reduce views.
     */
    private void addProductCart(TextView mTvGoodsNum, PscAttrSize pscAttrSize) {
        double mMinNum = pscAttrSize.getMin_buy_num();
        if (mMinNum > 0) {
            pscAttrSize.setNum(mMinNum);
        } else {
            pscAttrSize.setNum(1);
        }
        mTvGoodsNum.setText("" + TypeConverter.doubleToInt(pscAttrSize.getNum()));
        PscProductVUtils.postProduct(new PscProductEvent(mGoodsIv, null, null, mPscProductBean), pscAttrSize);
    }

    private void setPartnerView(BaseViewHolder helper, PscAttrSize pscAttrSize) {
        if (pscAttrSize == null) {
            return;
        }
        // When logged out, or with no partner, the rebate view is hidden.
        // Only a level-1 rebate above 0 is shown, prefixed "返￥".
        helper.getView(R.id.psc_good_price_partner).setVisibility(View.GONE);
        if (PscLoginUtils.isUserLogin(mContext)) {
            PscPartner partner = pscAttrSize.getPartner();
            if (partner != null) {
                // The rebate arrives as a string and is parsed with TypeConverter.stringToDouble,
                // so for example "2.5" is shown through formatPrice("2.5").
                double partnerOne = TypeConverter.stringToDouble(partner.getLevel_1_rebate());
                if (partnerOne > 0) {
                    helper.getView(R.id.psc_good_price_partner).setVisibility(View.VISIBLE);
                    helper.setText(R.id.psc_good_price_partner, "返￥" + PscProductUtils.formatPrice("" + partnerOne));
                } else {
                    helper.getView(R.id.psc_good_price_partner).setVisibility(View.GONE);
                }
            }
        }
    }
}
