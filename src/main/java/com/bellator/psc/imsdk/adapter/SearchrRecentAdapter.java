/*
 * Binds recent search entries from the staff list into rows with a text avatar and a name.
 * BaseQuickAdapter calls convert for each item, and taps on the row container are reported as
 * child clicks for the caller to search on.
 */
package com.bellator.psc.imsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.util.StringUtils;

/**
 * 最近搜索记录
 */
public class SearchrRecentAdapter extends BaseQuickAdapter<StaffListBean, BaseViewHolder> {
    public SearchrRecentAdapter() {
        super(R.layout.item_contact_recent_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffListBean bean) {
            /*======================================历史搜索条目===========================================*/
        /**
         * 1.占据指定位置，填写数据
         * 2.点击该条目数据搜索
         */
        if(!StringUtils.isEmpty(bean.getName())) {
            //截取两个字符作为头像显示
            if(bean.getName().length()>=2) {
                // Takes the first two characters of the name, so "Alice" gives "Al". Shorter names
                // are shown whole.
                helper.setText(R.id.tv_avatar, bean.getName().substring(0, 2));
            }else{
                helper.setText(R.id.tv_avatar, bean.getName());
            }
        }
        // setText returns the helper, so the click registration chains onto it.
        helper.setText(R.id.tv_name,bean.getName())
                .addOnClickListener(R.id.ll_item_recent);
    }
}
