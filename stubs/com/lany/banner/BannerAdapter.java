// Stand-in for lany Banner 2.x (com.lany.banner.BannerAdapter), which no registry here serves. The
// pages of a BannerView: one item per page; the app draws each item's image and title and
// handles its click.
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> {

    protected List<T> mDataList;

    public BannerAdapter(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public int getCount() {
        return mDataList.size();
    }

    public T getItem(int index) {
        return mDataList.get(index);
    }

    public abstract void bindImage(ImageView imageView, T item);

    public abstract void bindTitle(TextView titleView, T item);

    public abstract void onItemClicked(int index, T item);
}
