/*
 * Binds a product row on the ordinary pre-sale order detail page: the expected ship time comes
 * from the item's nested order, and the name, spec, unit price, quantity and cover come from its
 * nested product.
 */
package com.bellator.psc.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleInfoBean;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.TimeUtils;

/**
 * 普通预售订单详情商品列表adapter
 */
public class PscOrderPreSaleGoodsInfoAdapter extends BaseQuickAdapter<PscOrderPreSaleInfoBean, BaseViewHolder> {
    public PscOrderPreSaleGoodsInfoAdapter() {
        super(R.layout.psc_item_order_goods_pre_sale_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderPreSaleInfoBean item) {
        // The nested order is dereferenced without a check, so each item must carry one. An empty
        // send time shows "-" instead of a formatted date.
        helper.setText(R.id.tv_psc_order_deliver_time, "预计发货时间:" + (!TextUtils.isEmpty(item.getOrder().getSend_time()) ?
                TimeUtils.stampToDate(item.getOrder().getSend_time(), TimeUtils.DATE_FORMAT_DATE) : "-"));
        setSingleView(helper, item);
    }

    /**
     * 设置单个商品显示
     */
    private void setSingleView(final BaseViewHolder helper, PscOrderPreSaleInfoBean item) {
        // Without a product the row's texts are cleared and the default image is loaded before
        // returning early.
        final PscOrderPreSaleInfoBean.ProductBean product = item.getProduct();
        // Clearing every text matters because rows are recycled; otherwise a row without a product
        // would show the last product bound to it.
        if (product == null) {
            helper.setText(R.id.psc_order_good_name, "")
                    .setText(R.id.psc_order_good_kind, "")
                    .setText(R.id.psc_order_good_price, "")
                    .setText(R.id.psc_order_good_sum, "")
                    .setText(R.id.psc_order_good_num, "");
            // An empty cover URL is passed so the loader shows its default image in place of a
            // stale one.
            PscProductVUtils.loadDefaultUrl(mContext, helper, "");
            return;
        }
        helper.setText(R.id.psc_order_good_name, product.getName())
                .setText(R.id.psc_order_good_kind, "规格：" + product.getSku_name())
                .setText(R.id.psc_order_good_price,"单价："+product.getPresale_price())
                .setText(R.id.psc_order_good_sum,"￥0.00")
                .setText(R.id.psc_order_good_num,"数量:"+product.getNum());

        PscProductVUtils.loadDefaultUrl(mContext, helper, product.getCover());
    }


}
