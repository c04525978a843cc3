/*
 * Binds each presale item row with a fixed delivery note, an estimated ship date and the goods
 * details. The ship date is formatted from send_time with TimeUtils.DATE_FORMAT_DATE, or shown as
 * "-" when send_time is empty. The details are name, spec, unit price, a computed total, buy count
 * and cover image.
 */
package com.bellator.psc.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.TimeUtils;

public class PscPreSaleGoodsAdapter extends BaseQuickAdapter<PscPreSaleBean, BaseViewHolder> {

    public PscPreSaleGoodsAdapter() {
        super(R.layout.psc_item_order_goods_pre_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscPreSaleBean item) {
        helper.setText(R.id.tv_psc_order_deliver_des, "随货到具体分配配送");
        // The empty check keeps a missing send_time from reaching TimeUtils.stampToDate; in that
        // case the label reads "预计发货时间:-".
        helper.setText(R.id.tv_psc_order_deliver_time, "预计发货时间:" + (!TextUtils.isEmpty(item.getSend_time())
                ? TimeUtils.stampToDate(item.getSend_time(), TimeUtils.DATE_FORMAT_DATE) : "-"));
        setSingleView(helper, item);
    }

    //单独商品
    private void setSingleView(BaseViewHolder helper, PscPreSaleBean bean) {
        helper.setText(R.id.psc_order_good_name, bean.getName())
                .setText(R.id.psc_order_good_kind, "规格：" + bean.getSku_name())
                .setText(R.id.psc_order_good_price, "单价：" + bean.getPresale_price())
                .setText(R.id.psc_order_good_sum, "￥" + PscProductUtils.calculatePreSalePrice(bean,1))
                .setText(R.id.psc_order_good_num, "数量:" + bean.getBuy_num());
        PscProductVUtils.loadDefaultUrl(mContext, helper, bean.getCover());
    }

}
