/*
 * Binds each kitchen print entry to a row showing its printer's connection state, print count and
 * remark. Printer fields come from the entry's printer object, while the count, remark and edit
 * ids come from its kitchen object. Tapping the edit icon opens DeviceBlackEditActivity for that
 * kitchen setting.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.data.print.BackPrintList;
import com.bellator.psc.util.StringUtils;

public class PrintBackListAdapter extends BaseQuickAdapter<BackPrintList.DataBean.ListBean, BaseViewHolder> {
    public PrintBackListAdapter() {
        super(R.layout.adapter_print_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BackPrintList.DataBean.ListBean item) {

        helper.setText(R.id.tv_print_type, "打印类型:后厨打印");
        // The printer's state is decided in order: an empty machine number means no printer is
        // bound, status "none" or "offline" means offline, and anything else is treated as
        // connected.
        if (StringUtils.isEmpty(item.getPrinter().getMachine_sn())) {
            //没设置打印机
            helper.setText(R.id.tv_print_no, "无连接的打印机");
            helper.setImageResource(R.id.iv_print_status, R.drawable.break_icon);
            helper.setTextColor(R.id.tv_print_no, mContext.getResources().getColor(R.color.red));
        } else if ("none".equals(item.getPrinter().getStatus()) || "offline".equals(item.getPrinter().getStatus())) {
            //离线
            helper.setTextColor(R.id.tv_print_no, mContext.getResources().getColor(R.color.red));
            helper.setImageResource(R.id.iv_print_status, R.drawable.break_icon);
            helper.setText(R.id.tv_print_no, "关联打印机连接断开");
        } else {
            //已连接
            helper.setTextColor(R.id.tv_print_no, mContext.getResources().getColor(R.color.no66_black));
            helper.setImageResource(R.id.iv_print_status, R.drawable.print_online);
            helper.setText(R.id.tv_print_no, "设备号:" + item.getPrinter().getMachine_sn());
        }

        // Count and remark are set on every row, whatever the printer state.
        helper.setText(R.id.tv_print_num, "打印数量:" + item.getKitchen().getTimes());

        helper.setText(R.id.tv_print_mark, "备注:" + item.getKitchen().getAlias());

        helper.setOnClickListener(R.id.iv_print_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The printer id sent to the editor is read from the kitchen object, not from the
                // printer object, and travels alongside the printer's machine number.
                mContext.startActivity(new Intent(mContext, DeviceBlackEditActivity.class)
                        .putExtra("extra_kitchen_id", item.getKitchen().getKitchen_id())
                        .putExtra("print_no", item.getPrinter().getMachine_sn())
                        .putExtra("extra_print_id", item.getKitchen().getPrinter_id()));
            }
        });

    }
}
