/*
 * Binds the flash-sale time tabs: each tab shows a status label and its start time as hours and
 * minutes. The item's select flag sets the selected state on both texts and on the container, so
 * selector drawables can highlight the current tab.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.second.PscSecondTitle;
import com.bellator.psc.util.TimeUtils;

public class PscFlashTimeAdapter extends BaseQuickAdapter<PscSecondTitle, BaseViewHolder> {
    public PscFlashTimeAdapter() {
        super(R.layout.psc_item_flash_sale_time);

    }


    @Override
    protected void convert(BaseViewHolder helper, PscSecondTitle item) {
        helper.getView(R.id.tv_psc_flash_time).setSelected(item.isSelect());
        helper.getView(R.id.tv_psc_flash_des).setSelected(item.isSelect());
        // status 1 means the sale is running
        helper.setText(R.id.tv_psc_flash_time, (item.getStatus() == 1) ? "热抢中" :  "即将开始")
                .setText(R.id.tv_psc_flash_des, TimeUtils.getTime(item.getS_time() * 1000L, TimeUtils.DATE_FORMAT_HH_MM));
        helper.getView(R.id.fl_flash_sale_container).setSelected(item.isSelect());
    }
}
