/*
 * Shows each menu entry as a circle-cropped icon loaded through Glide, with a placeholder, above
 * its name. Tapping the icon hands the entry's category id and event to PscProductVUtils.pscEvent.
 */
package com.bellator.psc.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.home.PscMenuBean;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.StringUtils;

public class PscApplyAdapter extends BaseQuickAdapter<PscMenuBean, BaseViewHolder> {
    public PscApplyAdapter() {
        super(R.layout.psc_item_apply);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PscMenuBean bean) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        // The circle-crop options come first, and a second apply adds the placeholder shown while
        // loading or when no image loads.
        Glide.with(mContext).load(bean.getUrl()).apply(options)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.psc_goods_default))
                .into(((ImageView) helper.getView(R.id.iv_psc_apply)));
        // The name is passed through StringUtils.ToSBC before display.
        helper.setText(R.id.tv_apply_name, StringUtils.ToSBC(bean.getName()));
        ((ImageView) helper.getView(R.id.iv_psc_apply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscProductVUtils.pscEvent(mContext, new PscAppAction(bean.getCate_id(), bean.getEvent()));
            }
        });
    }
}
