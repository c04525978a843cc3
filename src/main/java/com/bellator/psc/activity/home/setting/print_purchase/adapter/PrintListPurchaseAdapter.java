/*
 * RecyclerView adapter that fills each adapter_print_purchase_item row with the kitchen alias, the
 * kitchen's times count, and the printer status converted to its description by
 * PrintStatus.valueOfdescription.
 */
package com.bellator.psc.activity.home.setting.print_purchase.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.print.PrintStatus;
import com.bellator.psc.data.print.BackPrintList;

/**
 * Description: 打印机列表适配器
 */
public class PrintListPurchaseAdapter extends BaseQuickAdapter<BackPrintList.DataBean.ListBean, BaseViewHolder> {

    public PrintListPurchaseAdapter() {
        super(R.layout.adapter_print_purchase_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackPrintList.DataBean.ListBean item) {
        helper.setText(R.id.tv_print_mark, item.getKitchen().getAlias());
        // Appending "" turns times into a String, so setText does not treat the number as a string
        // resource id.
        helper.setText(R.id.tv_print_num, item.getKitchen().getTimes()+"");
        helper.setText(R.id.tv_print_state, PrintStatus.valueOfdescription(item.getPrinter().getStatus()));
    }
}
