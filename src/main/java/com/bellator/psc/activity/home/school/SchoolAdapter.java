/*
 * Fills each school list row with an entry's title, description and icon image. live_create_bg is
 * given to the image loader as the default image.
 */
package com.bellator.psc.activity.home.school;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.school.bean.SchoolBean;
import com.bellator.psc.util.ImageLoaderUtil;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {

    public SchoolAdapter() {
        super(R.layout.item_hao_wa_school);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_brief, item.getDesc());
        // The loader receives the row's ImageView directly, with no callback (null).
        ImageLoaderUtil.disPlay(item.getImg_url(), (ImageView) holder.getView(R.id.iv_icon),
                R.drawable.live_create_bg, null);
    }
}
