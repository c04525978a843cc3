/*
 * Binds PscProduct items into product rows of an easyrecyclerview list. Each row holds a name,
 * summary, cover, selection box, off-sale notice, favorite star, a horizontal strip of attribute
 * labels and a nested list of size options. The flags set on the adapter (showSelect,
 * isShowCollect) are read during each bind, so a change to them appears once the rows are rebound.
 * A star click passes a login check, then goes to a shared PscFavoriteCollectPresent, which
 * answers through showFavoriteView on this adapter. Binding writes state back into the bean
 * (selection, an empty attribute list, size expansion), so that state lasts across rebinds.
 */
package com.bellator.psc.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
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

public class PscProductRecyleArrayAdapter extends RecyclerArrayAdapter<PscProduct> implements PscFavoriteContract.FavoriteProductView {
    /**
     * Read at the end of setData to show or hide the favorite star frame; it stays false until
     * setShowCollect is called.
     */
    private boolean isShowCollect=false;
    private Context mContext;
    /**
     * Shows the selection check box in every row when true. It is read only in setData, so the
     * list must be rebound before a change appears.
     */
    private boolean showSelect;

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public PscProductRecyleArrayAdapter(Context context) {
        super(context);
        mContext=context;
    }

    public boolean isShowCollect() {
        return isShowCollect;
    }

    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }

    private String mSecondCateGoryId;

    public String getSecondCateGoryId() {
        return mSecondCateGoryId;
    }

    public void setSecondCateGoryId(String secondCateGoryId) {
        this.mSecondCateGoryId = secondCateGoryId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(parent);
    }

    /**
     * Holds the views of psc_item_goods, looked up once per holder. setData rebinds them for
     * whichever product the recycled holder now shows, which is why each branch below sets both
     * the visible and the gone state.
     */
    public class ProductViewHolder extends BaseViewHolder<PscProduct> {
        TextView mTvGoodsName;
        TextView mTvGoodsDes;
        CheckedTextView checkedTextView;
        XCRoundRectImageView xcRoundRectImageView;
        TextView mTvHelpLable;
        RelativeLayout mRlGoodsDefault;
        TextView mTvGoodsNotice;
        LinearLayout mLlGoodsNotice;
        ImageView mIvGoodsStar;
        FrameLayout mFlGoodsStar;
        LinearLayout mLlGoodsAttrContainer;
        RecyclerView rvAttr;
        RecyclerView rvGoods;


        public ProductViewHolder(ViewGroup parent) {
            super(parent, R.layout.psc_item_goods);
            mTvGoodsName=$(R.id.psc_good_name);
            mTvGoodsDes=$(R.id.psc_good_name_des);
            checkedTextView=$(R.id.ct_psc_goods_check);
            xcRoundRectImageView=$(R.id.psc_goods_image);
            mTvHelpLable=$(R.id.tv_goods_help_label);
            mRlGoodsDefault =$(R.id.rl_psc_goods_default);
            mTvGoodsNotice=$(R.id.tv_goods_notice);
            mLlGoodsNotice=$(R.id.ll_goods_notice);
            mIvGoodsStar=$(R.id.iv_psc_goods_star);
            mFlGoodsStar=$(R.id.fl_psc_goods_star);
            mLlGoodsAttrContainer=$(R.id.ll_goods_attr_container);
            rvAttr=$(R.id.rv_goods_attr);
            rvGoods=$(R.id.rv_goods);
        }

        @Override
        public void setData(final PscProduct bean) {
            super.setData(bean);
            mTvGoodsName.setText(bean.getName());
            mTvGoodsDes.setText(bean.getSummary());
            checkedTextView.setChecked(bean.isSelect());
            checkedTextView.setVisibility(showSelect?View.VISIBLE:View.GONE);
            // The listener is replaced on every bind and captures this bean, so a click updates
            // the product now shown. notifyItemChanged then rebinds the row from the stored select
            // flag.
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedTextView.toggle();
                    bean.setSelect(checkedTextView.isChecked());
                    notifyItemChanged(getAdapterPosition());
                }
            });
            xcRoundRectImageView.setRoundPx(4);
            // A null or empty cover shows the placeholder layout instead of the image view, yet
            // loadUrl is still called with the default drawable.
            if(!TextUtils.isEmpty(bean.getCover())){
                xcRoundRectImageView.setVisibility(View.VISIBLE);
                mRlGoodsDefault.setVisibility(View.GONE);
            }else{
                xcRoundRectImageView.setVisibility(View.GONE);
                mRlGoodsDefault.setVisibility(View.VISIBLE);
            }
            PscProductUtils.loadUrl(mContext,bean.getCover(), R.drawable.psc_goods_default,xcRoundRectImageView);
            if(PscProductVUtils.isShowHelpActivityGoodsLable(bean)){
                mTvHelpLable.setVisibility(View.VISIBLE);
            }else{
                mTvHelpLable.setVisibility(View.GONE);
            }
            // Off-sale items fade the cover to 40% opacity and show the notice. The else branch
            // restores full opacity because the holder may have been faded for an earlier item.
            if(!bean.isOn_sale()){
                xcRoundRectImageView.setAlpha(0.4f);
                mTvGoodsNotice.setText(mContext.getString(R.string.psc_goods_sale_down));
                mLlGoodsNotice.setVisibility(View.VISIBLE);
            }else {
                xcRoundRectImageView.setAlpha(1);
                mLlGoodsNotice.setVisibility(View.GONE);
            }
            // getAdapterPosition is captured now, so a later favorite request reports the position
            // the row had at bind time.
            setFavoriteData(mIvGoodsStar, mFlGoodsStar, getAdapterPosition(), bean);

            // A fresh label adapter is attached on every bind, so no labels from a previous item
            // linger.
            PscGoodsAttrAdapter adapter=new PscGoodsAttrAdapter();
            rvAttr.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            rvAttr.setAdapter(adapter);

            // delivery times are shown as labels ahead of the product's own attribute labels
            List<PscAttrLabel> list=new ArrayList<>();
            // A null label list is replaced on the bean itself, so the addAll calls below and
            // later binds get an empty list instead of null.
            if(bean.getAttr_label()==null) {
                bean.setAttr_label(new ArrayList<PscAttrLabel>());
            }
            // Example: two delivery times and three attribute labels give five labels, with the
            // two delivery names first, each as a PscAttrLabel that has only attr_value set.
            if(bean.getDelivery_time_list()!=null&&bean.getDelivery_time_list().size()>0){
                for (PscDeliveryTime time:bean.getDelivery_time_list()) {
                    PscAttrLabel label=new PscAttrLabel();
                    label.setAttr_value(time.getName());
                    list.add(label);
                }
                list.addAll(bean.getAttr_label());
            }else{
                list.addAll(bean.getAttr_label());
            }

            // With no labels at all, the whole container is hidden and the new adapter gets no
            // data.
            if(list.size()>0){
                mLlGoodsAttrContainer.setVisibility(View.VISIBLE);
                adapter.setNewData(list);
            }else{
                mLlGoodsAttrContainer.setVisibility(View.GONE);
            }
            setGoodsView(xcRoundRectImageView,rvGoods,bean);

            if (isShowCollect) {
               mFlGoodsStar.setVisibility(View.VISIBLE);
            } else {
               mFlGoodsStar.setVisibility(View.GONE);
            }
        }
    }

    PscFavoriteCollectPresent mPresent;

    /**
     * Sets the star image from bean.isFavorite and makes the star frame open a login check. Only a
     * logged-in result sends the favorite request, with the product id as text and the bound
     * position. The presenter is created on the first bind and shared by all rows.
     */
    private void setFavoriteData(final ImageView imageView, FrameLayout llGoodsStar, final int position, final PscProduct bean) {
        if (mPresent == null) {
            mPresent = new PscFavoriteCollectPresent(mContext, this);
        }
        if(bean.isFavorite()){
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_collect));
        }else{
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_collect_s));
        }
        llGoodsStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if(isLogin)
                            mPresent.requestFavorite(bean.getId() + "", position);
                    }
                });
            }
        });
    }

    /**
     * Fills the nested size list. No sizes clears its adapter, and one size is shown expanded on
     * white. Several sizes get a header with a price range and a toggle that expands or collapses
     * them all together.
     */
    private void setGoodsView(final XCRoundRectImageView mImageView, RecyclerView rv, final PscProduct bean) {
        if (bean.getAttr_size() != null && bean.getAttr_size().size() > 0) {
            final PscProductAttrSizeAdapter kindAdapter=new PscProductAttrSizeAdapter(mImageView,bean);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(kindAdapter);
            if (bean.getAttr_size() != null && bean.getAttr_size().size() > 0) {
                if(bean.getAttr_size().size()>1){
                    View headView= LayoutInflater.from(mContext).inflate(R.layout.psc_item_goods_head, null);
                    final TextView tvChooseView=(TextView)headView.findViewById(R.id.tv_goods_kind_select);
                    TextView tvLimitPrice=(TextView)headView.findViewById(R.id.psc_good_limit_price);
                    TextView tvPriceUnit=(TextView)headView.findViewById(R.id.psc_good_price_unit);

                    // The range is the first size's price, then "~", then the last size's price,
                    // each passed through formatPrice. For sizes priced 10, 12 and 25 it joins the
                    // formatted 10 and 25, so it follows list order rather than searching for a
                    // min and max.
                    tvLimitPrice.setText(PscProductUtils.formatPrice(bean.getAttr_size().get(0).getPrice()+"")+"~"+PscProductUtils.formatPrice(bean.getAttr_size().get(bean.getAttr_size().size()-1).getPrice()+""));
                    LinearLayout linearLayout=(LinearLayout)headView.findViewById(R.id.ll_price_login);
                    TextView tvGoodPrice=(TextView)headView.findViewById(R.id.tv_good_price_no_login);
                    // Logged-in users see the price range with its unit, and others see the
                    // separate no-login price view instead.
                    if(PscLoginUtils.isUserLogin(mContext)){
                        linearLayout.setVisibility(View.VISIBLE);
                        tvGoodPrice.setVisibility(View.GONE);
                    }else{
                        linearLayout.setVisibility(View.GONE);
                        tvGoodPrice.setVisibility(View.VISIBLE);
                    }
                    // The range text uses the sp_17 dimension when logged in and sp_10 otherwise.
                    // It is passed in pixels because getDimension already converts the value.
                    tvLimitPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, PscLoginUtils.isUserLogin(mContext) ? mContext.getResources().getDimension(R.dimen.sp_17) : mContext.getResources().getDimension(R.dimen.sp_10));
                    tvPriceUnit.setText(bean.getAttr_size().get(0).getAttr_value());
                    // The tag holds the expanded state as a Boolean and starts collapsed. A click
                    // flips it, swaps the label text, copies it to every size's expand flag and
                    // redraws the size list.
                    tvChooseView.setTag(false);
                    tvChooseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvChooseView.setTag(!(boolean)tvChooseView.getTag());
                            tvChooseView.setText((boolean)tvChooseView.getTag()?"收起":"选规格");
                            for (PscAttrSize size:bean.getAttr_size()) {
                                size.setExpand((boolean)tvChooseView.getTag());
                            }
                            kindAdapter.notifyDataSetChanged();
                        }
                    });
                    kindAdapter.addHeaderView(headView);
                    rv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.psc_bg_n));
                }else{
                    // A single size has no header toggle to open it, so it is expanded here, on
                    // the bean.
                    bean.getAttr_size().get(0).setExpand(true);
                    rv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.psc_white));
                }
                // The bean's own list is handed over, so the expand flags set above and by the
                // toggle live on the same objects the size adapter shows.
                kindAdapter.setNewData(bean.getAttr_size());
            }
        } else {
            // Clearing the adapter drops size rows left over from the item this recycled holder
            // showed before.
            rv.setAdapter(null);
            rv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.psc_white));
        }
    }
    @Override
    public void showFavoriteView(PscFavoriteStausRes res, int position) {
        if (res != null) {
            ToastUtil.showToast(res.isStatus()?"收藏成功":"取消收藏");
            getItem(position).setFavorite(res.isStatus());
            if(getItem(position).isFavoriteGoods()){
               getAllData().remove(position);
               notifyDataSetChanged();
            }else{
                notifyItemChanged(position);
            }
        }
    }




    /**
     * Left empty: the favorite view contract needs these dialog hooks, and this adapter shows no
     * dialog.
     */
    @Override
    public void dismissDialog() {

    }

    @Override
    public void setDialogMsg(String msg) {

    }
}
