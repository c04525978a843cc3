/*
 * Binds the goods of one category into rows with a thumbnail, name, supplier, price and buy
 * button, and opens a goods detail web page on tap. The price and button depend on three flags,
 * checked in turn. The first is whether price inquiry is open for the supplier. The second is
 * whether an inquiry price exists, and the third is whether the supplier has agreed to it. The
 * category id given to the constructor is the top-level id used in both the detail URL and the
 * back URL.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.supply.data.SMCGoodsBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.ImageLoaderUtil;

/**
 * 所属类别商品
 *
 */

public class SCMGoodsContentRvAdapter extends BaseQuickAdapter<SMCGoodsBean, BaseViewHolder> {
    private String tag = "SCMGoodsContentRvAdapter";


    /**
     * Top category id put into both URLs built on tap; the item's own category_id supplies the
     * second level.
     */
    private String mGoodsCateId = "";

    public SCMGoodsContentRvAdapter(String goodsCateId) {
        super(R.layout.recycle_item_smc_goods);
        this.mGoodsCateId = goodsCateId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SMCGoodsBean item) {
        // A fixed suffix is added to the cover address to ask for a 400 by 400 thumbnail of it.
        ImageLoaderUtil.disPlay(item.getCover_origin() + "/400_400_thumbnails.png",
                (ImageView) helper.getView(R.id.smc_goods_image));
        helper.setText(R.id.smc_goods_name, item.getAlias());
        helper.setText(R.id.smc_goods_factory, item.getSCMSupplier().getName());
        //询价开启
        if (item.getSCMSupplierSetting().isIsInquiryPriceOpen()) {
            //设置的有价格
            if (item.getSCMInquiryPrice().isHasAny()) {
                //供应端同意
                if (item.getSCMSigningRelation().getIs_inquiry_price() == 1) {
                    helper.setText(R.id.btn_buy_now, "立即购买");
                    helper.setText(R.id.smc_goods_price, "￥" + item.getPrice());
                    helper.setBackgroundRes(R.id.btn_buy_now, R.drawable.button_shape_blue);
                    helper.setTextColor(R.id.btn_buy_now, ContextCompat.getColor(mContext, R.color.text_blue2));
                } else {
                    helper.setText(R.id.btn_buy_now, "已询价 等答复");
                    helper.setBackgroundRes(R.id.btn_buy_now, R.drawable.button_shape_border_none);
                    helper.setTextColor(R.id.btn_buy_now, ContextCompat.getColor(mContext, R.color.no26_orange));
                    helper.setText(R.id.smc_goods_price, "需洽谈");
                }
            } else {
                helper.setText(R.id.btn_buy_now, "咨询价格");
                helper.setBackgroundRes(R.id.btn_buy_now, R.drawable.button_shape_border_orange);
                helper.setTextColor(R.id.btn_buy_now, ContextCompat.getColor(mContext, R.color.no26_orange));
                helper.setText(R.id.smc_goods_price, "需洽谈");
            }
        } else {
            // With inquiry off, the item's price is shown and buying is offered directly.
            helper.setText(R.id.btn_buy_now, "立即购买");
            helper.setText(R.id.smc_goods_price, "￥" + item.getPrice());
            helper.setBackgroundRes(R.id.btn_buy_now, R.drawable.button_shape_blue);
            helper.setTextColor(R.id.btn_buy_now, ContextCompat.getColor(mContext, R.color.text_blue2));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back target is the product list for this pair of top and second categories.
                String backUrl = "scm/dist/index.html#/SCMMerchantProduct/GetProductList/"
                        + mGoodsCateId
                        + "/" + item.getCategory_id();
                // 商家端
                String linkUrl = UrlConfig.URL + "/scm/dist/index.html#/SCMMerchantProduct/productDetail/" + item.getId() + "/app"
                        + "?topCategoryId=" + mGoodsCateId + "&secondCategoryId=" + item.getCategory_id()
                        + "&token=" + BooleanConfig.getLoginToken(mContext);

                mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url", linkUrl)
                        .putExtra("extra_back_url", backUrl)
                        .putExtra("extra_title_name", "商品详情"));
            }
        });
    }
}
