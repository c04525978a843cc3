/*
 * Supplies banner images to the banner widget. It loads each image through Glide with a
 * placeholder, leaves titles unset, and forwards a click as an event built from the banner's
 * primary id and event. The context passed at construction is used for image loading, dp
 * conversion and event dispatch.
 */
package com.bellator.psc.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lany.banner.BannerAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.home.PscBannerBean;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.StringUtils;

import java.util.List;

public class PscBannerAdapter extends BannerAdapter<PscBannerBean> {
    /**
     * Holds the same list reference handed to the superclass at construction. setBannerList
     * reassigns only this field.
     */
    List<PscBannerBean> bannerList;

    public List<PscBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<PscBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    private Context mContext;

    public PscBannerAdapter(Context context, List<PscBannerBean> items) {
        super(items);
        this.bannerList = items;
        this.mContext = context;
    }

    /**
     * Left empty, so no title text is bound for any banner.
     */
    @Override
    public void bindTitle(TextView mTitle, PscBannerBean data) {
    }

    @Override
    public void bindImage(ImageView imageView, PscBannerBean data) {
        // The corner radius is 1 dp, converted to pixels for the current display. The circle-crop
        // and rounded-corner options are then applied in that order, followed by the placeholder.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(StringUtils.dp2px(mContext, 1)));
        RequestOptions avatarOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(mContext).load(data.getUrl()).apply(avatarOptions).apply(options)
                .apply(new RequestOptions().placeholder(R.drawable.psc_default_home_banner))
                .into(imageView);

    }

    @Override
    public void onItemClicked(int index, PscBannerBean data) {

        // Index is not used. The action comes entirely from the clicked banner's primary id and
        // event.
        PscProductVUtils.pscEvent(mContext, new PscAppAction(data.getPrimary_id(), data.getEvent()));
    }
}
