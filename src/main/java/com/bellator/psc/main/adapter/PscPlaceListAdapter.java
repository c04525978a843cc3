/*
 * Lists map points of interest (Baidu map search PoiInfo) by name and address, and marks one row
 * as selected. notifyTip holds the layout position of the marked row.
 */
package com.bellator.psc.main.adapter;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;

/**
 * 地址选择
 */

public class PscPlaceListAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    public void setNotifyTip(int notifyTip) {
        this.notifyTip = notifyTip;
    }

    public int getNotifyTip() {
        return notifyTip;
    }

    /**
     * The default of 0 marks the first row until a position is set. Setting it does not redraw
     * rows by itself; a notify call is needed before the mark moves.
     */
    int notifyTip;

    public PscPlaceListAdapter() {
        super(R.layout.psc_list_item_place);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.place_name, item.name)
                .setText(R.id.place_adress, item.address);

        // The stored position is compared with the row's layout position, so it has to be updated
        // if rows are inserted or removed above it.
        if (notifyTip == helper.getLayoutPosition()) {
            helper.getView(R.id.place_select).setVisibility(View.VISIBLE);
        } else
            helper.getView(R.id.place_select).setVisibility(View.GONE);

    }
}
