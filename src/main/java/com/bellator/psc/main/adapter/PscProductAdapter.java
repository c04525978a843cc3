/*
 * Adapter for the product list, where each row shows a product with a select box, a favorite star,
 * a strip of label chips and a nested list of its size options. Each bind creates a new
 * PscProductAttrSizeAdapter bound to the row's image view and product, and fills it through
 * setGoodsView. A header with a price range and an expand toggle is added when there are several
 * sizes. Favorite clicks go through a login check to a lazily created presenter, which reports
 * back through showFavoriteView with the row position passed in the request. showSelect and
 * isShowCollect are read only at bind time, so changes apply to rows as they are rebound.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscAttrLabel;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscDeliveryTime;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.request.PscFavoriteStausRes;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.PscFavoriteCollectPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class PscProductAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> implements PscFavoriteContract.FavoriteProductView {

    /**
     * Created on the first bind by setFavoriteData, with this adapter as its view. One instance
     * serves every row, and request results return to showFavoriteView.
     */
    PscFavoriteCollectPresent mPresent;
    /**
     * Read only in setCheckTextView. Rows already on screen keep their old check box visibility
     * until they are rebound.
     */
    private boolean showSelect;
    private boolean isShowCollect = true;
    /**
     * Only stored and returned here; no bind step reads it.
     */
    private String mSecondCateGoryId;

    public PscProductAdapter() {
        super(R.layout.psc_item_goods);
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isShowCollect() {
        return isShowCollect;
    }

    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }

    public String getSecondCateGoryId() {
        return mSecondCateGoryId;
    }

    public void setSecondCateGoryId(String secondCateGoryId) {
        mSecondCateGoryId = secondCateGoryId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct bean) {
        helper.setText(R.id.psc_good_name, bean.getName())
                .setText(R.id.psc_good_name_des, bean.getSummary())
                .addOnClickListener(R.id.ll_psc_product_container);
        setCheckTextView(helper, bean);
        setImageData(helper, bean);
        setFavoriteData(helper, bean);
        setGoodsAttrView(helper, bean);
        setGoodsView(helper, bean, new PscProductAttrSizeAdapter((ImageView) helper.getView(R.id.psc_goods_image), bean));
        if (isShowCollect) {
            helper.getView(R.id.fl_psc_goods_star).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fl_psc_goods_star).setVisibility(View.GONE);
        }
    }

    private void setImageData(BaseViewHolder helper, PscProduct bean) {
        // The cover image is loaded by PscProductVUtils from the bean. The help label is visible
        // only when isShowHelpActivityGoodsLable accepts the product.
        PscProductVUtils.loadDefaultUrl(mContext, helper, bean);
        if (PscProductVUtils.isShowHelpActivityGoodsLable(bean)) {
            helper.getView(R.id.tv_goods_help_label).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_goods_help_label).setVisibility(View.GONE);
        }
    }

    private void setCheckTextView(BaseViewHolder helper, PscProduct bean) {
        // The bean holds the selection and the view only mirrors it. The click toggles the view,
        // writes the new state back to the bean and rebinds the row, so a recycled view never
        // carries another product's check state.
        final CheckedTextView checkedTextView = helper.getView(R.id.ct_psc_goods_check);
        checkedTextView.setChecked(bean.isSelect());
        checkedTextView.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedTextView.toggle();
                bean.setSelect(checkedTextView.isChecked());
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
    }

    private void setGoodsView(BaseViewHolder helper, final PscProduct bean, final PscProductAttrSizeAdapter kindAdapter) {
        XCRoundRectImageView goodsImage = helper.getView(R.id.psc_goods_image);
        // With no sizes, rv_goods has its adapter cleared and gets no layout manager or header on this bind.
        if (bean.getAttr_size() == null || bean.getAttr_size().size() <= 0) {
            ((RecyclerView) helper.getView(R.id.rv_goods)).setAdapter(null);
            return;
        }

        RecyclerView kindRecycler = helper.getView(R.id.rv_goods);
        // A new vertical layout manager is set on every bind that has sizes.
        kindRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        kindRecycler.setAdapter(kindAdapter);

        if (bean.getAttr_size() == null || bean.getAttr_size().size() <= 0) {
            return;
        }
        // With several sizes, the header shows the first entry's price and the last entry's price
        // joined by "~". For example, prices 12 then 30 give
        // formatPrice("12.0")~formatPrice("30.0") when the prices are doubles. The range reads as
        // min~max only if the list is ordered by price.
        if (bean.getAttr_size().size() > 1) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.psc_item_goods_head, null);
            final TextView tvChooseView = (TextView) headView.findViewById(R.id.tv_goods_kind_select);
            TextView priceView = (TextView) headView.findViewById(R.id.psc_good_limit_price);
            TextView unitView = (TextView) headView.findViewById(R.id.psc_good_price_unit);
            priceView.setText(PscProductUtils.formatPrice("" + bean.getAttr_size().get(0).getPrice()) + "~" + PscProductUtils.formatPrice("" + bean.getAttr_size().get(bean.getAttr_size().size()-1).getPrice()));
                    LinearLayout llPriceLogin = (LinearLayout) headView.findViewById(R.id.ll_price_login);

                    TextView tvPriceNoLogin = (TextView) headView.findViewById(R.id.tv_good_price_no_login);
                    // A logged-in user sees the price block, and others see the no-login text
                    // instead. The price text size also switches between the sp_17 and sp_10
                    // dimensions on the same login check.
                    if (PscLoginUtils.isUserLogin(mContext)) {
                        llPriceLogin.setVisibility(View.VISIBLE);
                        tvPriceNoLogin.setVisibility(View.GONE);
                    } else {
                        llPriceLogin.setVisibility(View.GONE);
                        tvPriceNoLogin.setVisibility(View.VISIBLE);
                    }
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PscLoginUtils.isUserLogin(mContext) ?
                            mContext.getResources().getDimension(R.dimen.sp_17) : mContext.getResources().getDimension(R.dimen.sp_10));


                    unitView.setText(bean.getAttr_size().get(0).getAttr_value());
                    // The view tag holds the expanded flag as a Boolean and starts at false on
                    // each bind. A click flips it, swaps the label between "收起" and "选规格", and
                    // copies the flag into every size's expand field. notifyDataSetChanged then
                    // lets each size row show or hide its detail block.
                    tvChooseView.setTag(false);
                    tvChooseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvChooseView.setTag(!(Boolean) tvChooseView.getTag());
                    tvChooseView.setText(((Boolean) tvChooseView.getTag()) ? "收起" : "选规格");
                    for (PscAttrSize kindSize : bean.getAttr_size()) {
                        kindSize.setExpand((Boolean) tvChooseView.getTag());
                    }
                    kindAdapter.notifyDataSetChanged();
                }
            });

            // The header is added to the adapter created for this bind, so headers do not pile up
            // across rebinds.
            kindAdapter.addHeaderView(headView);
            kindRecycler.setBackgroundColor(ContextCompat.getColor(mContext, R.color.psc_bg_n));
        } else {
            // A single size has no header or toggle, so it is forced expanded to keep its price
            // and quantity controls visible.
            bean.getAttr_size().get(0).setExpand(true);
            kindRecycler.setBackgroundColor(ContextCompat.getColor(mContext, R.color.psc_white));
        }
        // The data is set after the header and expand flags are settled, so the first size-row
        // binds already see them.
        kindAdapter.setNewData(bean.getAttr_size());
    }

    /**
     * Builds the horizontal chip strip. Delivery-time names come first as synthetic PscAttrLabel
     * entries, followed by the product's own labels. For example, two delivery times and one label
     * give three chips with the delivery times first. A null attr_label on the bean is replaced
     * with an empty list, which changes the bean itself.
     */
    private void setGoodsAttrView(BaseViewHolder helper, PscProduct bean) {
        LinearLayout attrContainer = helper.getView(R.id.ll_goods_attr_container);
        RecyclerView rvAttr = helper.getView(R.id.rv_goods_attr);
        PscGoodsAttrAdapter attrAdapter = new PscGoodsAttrAdapter();
        rvAttr.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvAttr.setAdapter(attrAdapter);
        List<PscAttrLabel> attrLabels = new ArrayList<>();
        if (bean.getAttr_label() == null) {
            bean.setAttr_label(new ArrayList<PscAttrLabel>());
        }
        if (bean.getDelivery_time_list() != null && bean.getDelivery_time_list().size() > 0) {
            for (PscDeliveryTime deliveryTime : bean.getDelivery_time_list()) {
                PscAttrLabel attrLabel = new PscAttrLabel();
                attrLabel.setAttr_value(deliveryTime.getName());
                attrLabels.add(attrLabel);
            }
            attrLabels.addAll(bean.getAttr_label());
        } else {
            attrLabels.addAll(bean.getAttr_label());
        }
        // When both sources are empty, the whole container is hidden and the new adapter gets no
        // data.
        if (attrLabels.size() > 0) {
            attrContainer.setVisibility(View.VISIBLE);
            attrAdapter.setNewData(attrLabels);
        } else {
            attrContainer.setVisibility(View.GONE);
        }

    }

    private void setFavoriteData(final BaseViewHolder helper, final PscProduct bean) {

        if (mPresent == null) {
            mPresent = new PscFavoriteCollectPresent(mContext, this);
        }

        // The star drawable follows the bean's favorite flag, which showFavoriteView updates
        // before it rebinds the row.
        if (bean.isFavorite()) {
            ((ImageView) helper.getView(R.id.iv_psc_goods_star)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_collect));
        } else {
            ((ImageView) helper.getView(R.id.iv_psc_goods_star)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_collect_s));
        }

        // The presenter request runs only after toCommonLogin reports a logged-in user. The
        // position is read at click time with getLayoutPosition, so it matches the row's current
        // place even after earlier removals.
        helper.getView(R.id.fl_psc_goods_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {

                        if (isLogin) {

                            mPresent.requestFavorite(bean.getId() + "", helper.getLayoutPosition());
                        }
                    }
                });

            }
        });
    }

    @Override
    public void showFavoriteView(PscFavoriteStausRes favoriteStausRes, int pos) {
        if (favoriteStausRes != null) {
            ToastUtil.showToast(favoriteStausRes.isStatus() ? "收藏成功" : "取消收藏");
            getItem(pos).setFavorite(favoriteStausRes.isStatus());
            // Items with isFavoriteGoods set are removed from the list when the response arrives.
            // A full notifyDataSetChanged follows so that every later row rebinds at its shifted
            // position. Other items just rebind their own row.
            if (getItem(pos).isFavoriteGoods()){
                getData().remove(pos);
                notifyDataSetChanged();
            }else {
                notifyItemChanged(pos);
            }

        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void dismissDialog() {


    }

}
