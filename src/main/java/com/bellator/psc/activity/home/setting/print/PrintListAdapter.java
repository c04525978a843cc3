/*
 * Binds the single front-printer entry that PrintDeviceActivity shows. The print type comes from
 * the brand, the connection state and device number from the printer's serial and status, the copy
 * count from the first item, and the remark from print_range. The edit icon opens
 * DeviceFrontEditActivity for that printer.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.print.FrontPrintSetting;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.StringUtils;

public class PrintListAdapter extends BaseQuickAdapter<FrontPrintSetting.DataBean,BaseViewHolder> {

    public PrintListAdapter() {
        super(R.layout.adapter_print_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FrontPrintSetting.DataBean listBean) {
        // getPrinter must be non-null, because every field in this method is read through it. Only
        // the brand wpos gets the first type label.
        if ("wpos".equals(listBean.getPrinter().getBrand())){
            baseViewHolder.setText(R.id.tv_print_type,"打印类型:旺POS打印机");
        }else {
            baseViewHolder.setText(R.id.tv_print_type,"打印类型:前台打印");
        }
        // An empty serial means no printer is attached, so the status checks below are skipped and
        // the status icon is not set.
        if (StringUtils.isEmpty(listBean.getPrinter().getMachine_sn())) {
            baseViewHolder.setText(R.id.tv_print_no,"无连接的打印机");
            baseViewHolder.setTextColor(R.id.tv_print_no, mContext.getResources().getColor(R.color.red));
        } else {
            // The statuses "none" and "offline" count as disconnected. Every other status gets
            // the online icon.
            if ("none".equals(listBean.getPrinter().getStatus()) || "offline".equals(listBean.getPrinter().getStatus())) {
                baseViewHolder.setTextColor(R.id.tv_print_no, mContext.getResources().getColor(R.color.red));
                baseViewHolder.setImageResource(R.id.iv_print_status,R.drawable.break_icon);
                baseViewHolder.setText(R.id.tv_print_no, "关联打印机连接断开" );
            } else {
                baseViewHolder.setTextColor(R.id.tv_print_no, mContext.getResources().getColor(R.color.no66_black));
                baseViewHolder.setImageResource(R.id.iv_print_status,R.drawable.print_online);
                // The master-id printer shows an empty device number instead of its serial.
                if (OrderApplication.getContext().getMasterId().equals(listBean.getPrinter().getMachine_sn())){
                    baseViewHolder.setText(R.id.tv_print_no, "");
                }else {
                    baseViewHolder.setText(R.id.tv_print_no, "设备号:" + listBean.getPrinter().getMachine_sn());
                }
            }
        }
        //默认的打印份数为1
        baseViewHolder.setText(R.id.tv_print_num, "打印数量:" + (CollectionUtils.isEmpty(listBean.getItems()) ? "1" : listBean.getItems().get(0).getTimes()));
        // print_range is appended as it is, so a null value prints as the text null.
        baseViewHolder.setText(R.id.tv_print_mark,"备注:" + listBean.getPrinter().getPrint_range() );
        //edit
        baseViewHolder.setOnClickListener(R.id.iv_print_edit,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only the printer id and the serial, without the print_add flag that the
                // bind path in PrintDeviceActivity sets.
                mContext.startActivity(new Intent(mContext,DeviceFrontEditActivity.class).putExtra("extra_print_id",listBean.getPrinter().getPrinter_id()).putExtra("print_no",listBean.getPrinter().getMachine_sn()));
            }
        });
    }

}
