/*
 * Narrows the front print settings list to the single item whose alias is 结账单. That item is forced
 * on and shown with its switch disabled, while getData still returns the full list that was passed
 * in.
 */
package com.bellator.psc.activity.home.setting.print;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.data.print.FrontPrintSetting;

import java.util.ArrayList;
import java.util.List;

public class WPOSFrontPrintSetAdapter extends FrontPrintSetAdapter {
    /**
     * Keeps the full list given to setNewData, so getData returns all items even though only one
     * is displayed.
     */
    private List<FrontPrintSetting.DataBean.ItemsBean> mSourceData;
    @Override
    protected void convert(BaseViewHolder helper, FrontPrintSetting.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_front_print,item.getAlias());
        helper.setChecked(R.id.sb_front_print,item.isIs_print());
        // Disabling the switch keeps the user from turning the forced item off.
        helper.getView(R.id.sb_front_print).setEnabled(false);
    }

    @Override
    public void setNewData(List<FrontPrintSetting.DataBean.ItemsBean> data) {
        this.mSourceData = data;
        if (data != null) {
            List<FrontPrintSetting.DataBean.ItemsBean> datas = new ArrayList<>();
            for (FrontPrintSetting.DataBean.ItemsBean itemsBean : data) {
                // Stops at the first match, and if no alias matches, the displayed list is empty.
                // The matched bean is changed in place, so its flag is also true in mSourceData.
                if ("结账单".equals(itemsBean.getAlias())){
                    itemsBean.setIs_print(true);
                    datas.add(itemsBean);
                    break;
                }
            }
            super.setNewData(datas);
        }else {
            super.setNewData(data);
        }
    }

    @Override
    public List<FrontPrintSetting.DataBean.ItemsBean> getData() {
        // Never returns null: before any data is set, it creates an empty list and keeps it.
        if (mSourceData == null) mSourceData = new ArrayList<>();
        return mSourceData;
    }
}
