/*
 * Binds each front-desk print item to a row showing its alias and a switch for its is_print flag.
 * Toggling the switch writes straight back into that item, so the adapter's data list holds the
 * edits for whoever saves them.
 */
package com.bellator.psc.activity.home.setting.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.data.print.FrontPrintSetting;
import com.bellator.psc.view.SwitchButton;

public class FrontPrintSetAdapter extends BaseQuickAdapter<FrontPrintSetting.DataBean.ItemsBean, BaseViewHolder> {
    public FrontPrintSetAdapter() {
        super(R.layout.adapter_front_print_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FrontPrintSetting.DataBean.ItemsBean itemsBean) {
        helper.setText(R.id.tv_front_print, itemsBean.getAlias());
        helper.setChecked(R.id.sb_front_print, itemsBean.isIs_print());
        SwitchButton switchButton = helper.getView(R.id.sb_front_print);
        // A new listener is set on each bind, so a reused switch updates the row's current item.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton v, boolean isChecked) {
                itemsBean.setIs_print(isChecked);
            }
        });
    }
}
