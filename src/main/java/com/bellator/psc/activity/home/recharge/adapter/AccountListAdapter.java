/*
 * Binds account entries to list rows and shows a month header only above an entry that starts a
 * new month compared with the entry before it. convert finds the item's position in the adapter
 * data and asks getDate whether a header is needed. If one is needed, it fills the header with the
 * month label and the recharge and payout totals from the item's AdTitle; if not, it hides the
 * header. Every row gets the detail name, update time and price.
 */
package com.bellator.psc.activity.home.recharge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.recharge.bean.AccountBean;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.util.CalendarUtil;
import com.bellator.psc.util.TimeUtils;

public class AccountListAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    public AccountListAdapter() {
        super(R.layout.item_account_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountBean bean) {
        // indexOf compares with equals, which AccountBean does not override, so this finds the
        // first position holding this same object.
        String date = getDate(getData().indexOf(bean));
        if (null == date) {
            holder.setGone(R.id.ll_date, false);
        } else {
            holder.setVisible(R.id.ll_date, true);
            // getDate's return value is only a null test here. The label is built again from the
            // AdTitle date with midnight appended, then converted to a timestamp.
            holder.setText(R.id.tv_date, TimeUtil.getThisMonthOrOtherMonth(TimeUtils.convertTimestamps(bean.getAdTitle().getDate() + " " + "00:00:00")));
            holder.setText(R.id.tv_recharge, String.format(mContext.getResources().getString(R.string.setting_recharge), Double.valueOf(bean.getAdTitle().getRecharge())));
            holder.setText(R.id.tv_payout, String.format(mContext.getResources().getString(R.string.setting_recharge_payout), Double.valueOf(bean.getAdTitle().getPayout())));
        }

        holder.setText(R.id.tv_detail_name, bean.getAccountDetail().getName());
        holder.setText(R.id.tv_detail_date, bean.getAccountDetail().getUpdated_str());
        holder.setText(R.id.tv_detail_price, bean.getAccountDetail().getPrice() + "");
    }

    /**
     * Returns null when the entry at position falls in the same month as the previous entry, and a
     * month label otherwise; position 0 always gets a label. Only neighbours are compared, so each
     * month forms a single group only when the data is ordered by date.
     */
    private String getDate(int position) {
        AccountBean bean = getItem(position);
        if (position == 0) {
            //若为第一个时直接返回
            return TimeUtil.getThisMonthOrOtherMonth(TimeUtils.convertLongTimestamps(bean.getAdTitle().getDate()));
        } else {
            AccountBean bean_pre = getItem(position - 1);
            if (CalendarUtil.sameMonth( TimeUtils.convertLongTimestamps(bean_pre.getAdTitle().getDate()), TimeUtils.convertLongTimestamps(bean.getAdTitle().getDate()))) {
                return null;
            } else
                //若不属于同一个月则返回改月份
                return TimeUtil.getThisMonthOrOtherMonth(TimeUtils.convertLongTimestamps(bean.getAdTitle().getDate()));
        }
    }
}
