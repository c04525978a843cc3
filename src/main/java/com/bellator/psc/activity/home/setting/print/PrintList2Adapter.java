/*
 * Feeds a swipe-menu list of bound printers from a list of PrintListBean entries that the caller
 * supplies. The row whose machine_sn equals the application's master id is handled differently in
 * three places: it gets IGNORE_ITEM_VIEW_TYPE, swiping is disabled for it, and it shows a fixed
 * name instead of its serial. Each bean's selected flag drives a check mark, and clearSelected
 * resets those flags.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.BaseSwipListAdapter;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.print.PrintListBean;

import java.util.List;

public class PrintList2Adapter extends BaseSwipListAdapter {
    private Context mContext;
    /**
     * The list is held by reference and not copied. getCount treats null as empty, but getItem,
     * getView and clearSelected index or iterate it directly.
     */
    private List<PrintListBean.DataBean.ListBean> mListBeans;
    private String tag = "PrintList2Adapter";

    public PrintList2Adapter(Context mContext, List<PrintListBean.DataBean.ListBean> listBeans) {
        this.mContext = mContext;
        this.mListBeans = listBeans;
    }

    @Override
    public int getCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    @Override
    public PrintListBean.DataBean.ListBean getItem(int i) {
        return mListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two view types are declared. The master-id row returns Adapter.IGNORE_ITEM_VIEW_TYPE, which
     * ListView does not put back into its recycler.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (OrderApplication.getContext().getMasterId().equals(this.getItem(position).getMachine_sn())){
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        if (OrderApplication.getContext().getMasterId().equals(this.getItem(position).getMachine_sn())){
            return false;
        }
        return super.getSwipEnableByPosition(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        PrintListBean.DataBean.ListBean listBean = mListBeans.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_print2_item, null);
            holder.tv_print_no = (TextView) view.findViewById(R.id.tv_print_no);
            holder.tv_print_addtime = (TextView) view.findViewById(R.id.tv_print_addtime);
            holder.iv_selected = (ImageView) view.findViewById(R.id.iv_selected_device);
            holder.tv_print_type = (TextView) view.findViewById(R.id.tv_print_type);
            holder.iv_print_type = (ImageView) view.findViewById(R.id.iv_print_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The same master-id comparison as above selects a fixed label instead of the serial.
        if (OrderApplication.getContext().getMasterId().equals(listBean.getMachine_sn())){
            holder.tv_print_no.setText("旺POS打印机");
        }else {
            holder.tv_print_no.setText("设备号:" + listBean.getMachine_sn());
        }
        // Visibility is set on every bind, so a recycled row never keeps another row's check mark.
        holder.iv_selected.setVisibility(listBean.isSelected() ? View.VISIBLE : View.GONE);
        // A switch on a String requires getStatus to be non-null. offline, none and no_paper share
        // the break icon, online gets the online icon, and any other value sets no icon.
        switch (listBean.getStatus()) {
            case "offline":
            case "none":
            case "no_paper":
                holder.iv_print_type.setBackgroundResource(R.drawable.break_icon);
                break;
            case "online":
                holder.iv_print_type.setBackgroundResource(R.drawable.print_online);
                break;
        }
        return view;
    }

    /**
     * Only clears the flags on the beans; nothing here asks the list to redraw.
     */
    public void clearSelected() {
        for (PrintListBean.DataBean.ListBean listBean : mListBeans) {
            listBean.setSelected(false);
        }
    }

    class ViewHolder {
        TextView tv_print_no;
        TextView tv_print_addtime;
        TextView tv_print_type;
        ImageView iv_selected;
        ImageView iv_print_type;

    }
}
