/*
 * Fills the grid cells of one supply menu section from its sub-menu entries. initView registers
 * the four view ids used by the cell layout from getLayoutId. setViewValue then sets each cell's
 * name, icon and reminder dot from the entry at that position.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.supply.data.SupplyBeanRep;
import com.bellator.psc.adapter.apply.DragBaseAdapter;
import com.bellator.psc.adapter.apply.ViewHolder;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.List;

public class SupplyChildAdapter extends DragBaseAdapter<SupplyBeanRep.DataBean.MenuBean.SubMenuBean> {


    public SupplyChildAdapter(Context context, List<SupplyBeanRep.DataBean.MenuBean.SubMenuBean> listData) {
        super(context, listData);
    }

    @Override
    protected void initView(ViewHolder holder) {
        holder.addView(R.id.apply_name);
        holder.addView(R.id.apply_img);
        holder.addView(R.id.apply_edit_img);
        holder.addView(R.id.remind_point);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_apply_item;
    }

    @Override
    protected void setViewValue(ViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.apply_name)).setText(StringUtils.ToSBC(getItem(position).getName()));

        // The icon path is relative to UrlConfig.URL, and the app logo drawable is passed to the
        // loader with it.
        setUserIcon(UrlConfig.URL + getItem(position).getIco(), (ImageView) holder.getView(R.id.apply_img));
        //设置小红点
        boolean isShow = getItem(position).isRemind();
        // The red dot is shown only for entries flagged to remind; every other cell is set to
        // GONE.
        holder.getView(R.id.remind_point).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setUserIcon(String url, ImageView iv) {
        ImageLoaderUtil.disPlay(url, iv, R.drawable.haowawang_logo, null);
    }

}
