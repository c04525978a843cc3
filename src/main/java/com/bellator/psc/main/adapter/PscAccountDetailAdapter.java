/*
 * Renders each account record as a row showing its method description, a date from its creation
 * stamp, an optional linked order number, a remark line and a colored signed amount.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.charge.PscAccountRecord;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.TypeConverter;

public class PscAccountDetailAdapter extends BaseQuickAdapter<PscAccountRecord, BaseViewHolder> {


    public PscAccountDetailAdapter() {
        super(R.layout.psc_item_account_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscAccountRecord item) {
        helper.setText(R.id.tv_psc_account_detail_name, item.getMethod_desc())
                .setText(R.id.tv_psc_account_detail_time, TimeUtils.stampToDate(item.getCreated_desc() + "",
                        TimeUtils.DATE_FORMAT_DATE));
        // The linked-number line appears only when refer_no is non-empty. Otherwise it is hidden,
        // so a recycled row does not keep an old number.
        if (!TextUtils.isEmpty(item.getRefer_no())) {
            helper.getView(R.id.tv_psc_account_detail_sn).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_psc_account_detail_sn, "关联单号:" + item.getRefer_no());
        } else {
            helper.getView(R.id.tv_psc_account_detail_sn).setVisibility(View.GONE);
        }

        String remark = item.getRemark();
        // An empty remark falls back to the method description. A non-empty operator name is then
        // appended after a slash, giving "desc/operator".
        if (TextUtils.isEmpty(remark)) {
            remark = item.getMethod_desc();
        }
        if (!TextUtils.isEmpty(item.getOperator_name())) {
            remark = remark + "/" + item.getOperator_name();
        }
        helper.setText(R.id.tv_psc_account_detail_remark, "备注:" + remark);
        double amount = TypeConverter.stringToDouble(item.getAmount());
        // Zero takes the else branch, so an amount of 0 shows red as "-￥0.0". A value of -12.5
        // shows as "-￥12.5", and 30 shows green as "+￥30.0".
        if (amount > 0) {
            helper.setTextColor(R.id.tv_psc_account_detail_price, ContextCompat.getColor(mContext, R.color.psc_text_green));
            helper.setText(R.id.tv_psc_account_detail_price, "+￥" + amount);
        } else {
            helper.setTextColor(R.id.tv_psc_account_detail_price, ContextCompat.getColor(mContext, R.color.psc_text_red));
            helper.setText(R.id.tv_psc_account_detail_price, "-￥" + Math.abs(amount));
        }
    }
}
