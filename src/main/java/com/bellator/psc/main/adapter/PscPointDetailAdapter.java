/*
 * Shows a list of point changes, each with its time string, note and signed amount.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.point.PscPoint;

/**
 * 积分详情列表
 */

public class PscPointDetailAdapter extends BaseQuickAdapter<PscPoint, BaseViewHolder> {

    public PscPointDetailAdapter() {
        super(R.layout.psc_item_point_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscPoint item) {
        // Only positive amounts get a "+" added. For example, 5 shows "+5", -3 keeps its own sign
        // as "-3", and 0 shows "0".
        helper.setText(R.id.tv_psc_point_time, item.getCreated_str())
                .setText(R.id.tv_psc_point_name, item.getMark())
                .setText(R.id.tv_psc_point_num, (item.getPoint() > 0 ? "+" + item.getPoint() : item.getPoint() + ""));
    }
}
