/*
 * RecyclerView adapter for a row of picked media paths, capped at mMaxCount, with an extra add
 * cell after them while the cap is not reached. getItemCount and getItemViewType together decide
 * where that add cell sits. The clear button on each media cell removes its path and restores the
 * add cell when the list drops below the cap. Video paths get thumbnails built on an io thread and
 * set on the main thread, while image paths are loaded through ImageLoaderUtil.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MerchantAuthenticationAdapter extends AbstractRecyclerAdapter<String, MerchantAuthenticationAdapter.ViewHolder> {
    /**
     * Any media type other than MEDIA_VIDEO is bound as an image path or URL.
     */
    public static final int MEDIA_IMAGE = 0;
    public static final int MEDIA_VIDEO = 1;
    private static final int TYPE_NORMAL = 1;//正常
    private static final int TYPE_FOOTER = 2;//添加
    private int mMeidaType;
    /**
     * The largest number of items; at this count the add cell is no longer shown.
     */
    private int mMaxCount;
    /**
     * Label written into the add cell when that cell is created.
     */
    private String mText;


    public MerchantAuthenticationAdapter(int meidaType, int maxCount, String text) {
        mText = text;
        mMaxCount = maxCount;
        mMeidaType = meidaType;
    }

    @Override
    public MerchantAuthenticationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_NORMAL:
                view = getInflater(parent).inflate(R.layout.item_merchant_authentication, parent, false);
                // Both cell types get full width and a fixed height of 90dp, converted to pixels
                // for the current screen density.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(parent.getContext(), 90)));
                holder = new ViewHolder(view);
                holder.mediaPreview = (ImageView) obtainView(view, R.id.iv_media_preview);
                holder.mediaClear = (ImageView) obtainView(view, R.id.iv_media_clear);
                break;
            case TYPE_FOOTER:
                view = getInflater(parent).inflate(R.layout.item_merchant_authentication_add, parent, false);
                TextView tvText = (TextView) obtainView(view, R.id.tv_text);
                tvText.setText(mText);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(parent.getContext(), 90)));
                holder = new ViewHolder(view);
                holder.addMediaView = view;
                break;

        }
        // getItemViewType returns only TYPE_NORMAL or TYPE_FOOTER, so the holder is never left
        // null.
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_NORMAL:
                if (mMeidaType == MerchantAuthenticationAdapter.MEDIA_VIDEO) {
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            // The position is read when the io work runs, not when the row was
                            // bound.
                            e.onNext(ImageUtils.createVideoThumbnail(getItem(holder.getAdapterPosition()), MediaStore.Images.Thumbnails.MINI_KIND));
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    if (bitmap != null) {
                                        holder.mediaPreview.setImageBitmap(bitmap);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Errors are dropped, so a failed thumbnail leaves the preview as
                                // it was.
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                } else {
                    String url = getItem(position);
                    if (!url.startsWith("http")) {
                        url = "file://" + url;
                    }
                    ImageLoaderUtil.disPlay(url, holder.mediaPreview);
                }
                holder.mediaClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        // A second tap before the row is gone finds no position.
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        mList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // A full list had no add cell. It comes back at the end, so the count stays the same.
                        if (getItemCount() == mMaxCount) notifyItemInserted(mMaxCount - 1);
                    }
                });
                break;
            case TYPE_FOOTER:
                // Only the add cell reports clicks through dispatchOnItemClick; media cells react
                // only to their clear button.
                dispatchOnItemClick(holder.addMediaView, position);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {

        //最后一个item设置为footerView
        if (position == super.getItemCount() && super.getItemCount() < mMaxCount ||
                super.getItemCount() == 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell unless the data has reached mMaxCount. Example with
        // mMaxCount 3: 0 paths give 1, 2 give 3, and 3 give 3. A cap of 0 with no data still gives
        // 1, the add cell.
        return (super.getItemCount() >= mMaxCount && super.getItemCount() != 0) ? super.getItemCount() : super.getItemCount() + 1;
    }

    /**
     * addMediaView is set only for add cells, and mediaPreview and mediaClear only for media
     * cells.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View addMediaView;
        private ImageView mediaPreview;
        private ImageView mediaClear;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
