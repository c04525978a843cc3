/*
 * Binds picture and video entries to grid cells. An entry whose source_id is -1 shows the
 * add-picture placeholder in place of the image, and any other entry shows a preview that is
 * loaded asynchronously. Video entries (sourceType 1) get a generated thumbnail through a
 * callback. Image entries (sourceType 0) load a remote thumbnail when a URL exists, or a local
 * file path otherwise. Taps on the image, the placeholder and the delete button are all forwarded
 * to the adapter's child-click listener.
 */
package com.bellator.psc.main.adapter;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.VideoThumbnail;
import com.bellator.psc.main.bean.PscSourcesBean;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.ImageUtils;

public class PscCommonPicAdapter extends BaseQuickAdapter<PscSourcesBean, BaseViewHolder> {
    /**
     * Read on every bind, so changing it only affects rows that are bound again, for example after
     * notifyDataSetChanged.
     */
    private boolean isHasDeleteView;

    public void setHasDeleteView(boolean hasDeleteView) {
        isHasDeleteView = hasDeleteView;
    }

    public PscCommonPicAdapter() {
        super(R.layout.psc_item_common_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscSourcesBean item) {
        ImageView mImageView = helper.getView(R.id.iv_upload);
        // Tags the recycled ImageView with the item it now shows, so the asynchronous thumbnail
        // callback below can tell whether the view was rebound to another item before the bitmap
        // arrived.
        mImageView.setTag(R.id.iv_upload, item);
        if (item.getSource_id() == -1) {
            helper.getView(R.id.ll_up_pic).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_upload).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_up_pic).setVisibility(View.GONE);
            helper.getView(R.id.iv_upload).setVisibility(View.VISIBLE);
        }
        // Source types other than 0 and 1 load nothing into the image view.
        switch (item.getSourceType()) {
            case 1:
                ImageUtils.createVideoThumbnail(mImageView.getContext(),
                        item.getUrl(), MediaStore.Images.Thumbnails.MINI_KIND, new VideoThumbnail() {
                            @Override
                            public void getVideoThumbnail(Bitmap thumbnail) {
                                // Drops a late thumbnail once the view has been recycled for a
                                // different item; without this check a scrolled list could show
                                // another video's frame.
                                if (mImageView.getTag(R.id.iv_upload) != item) {
                                    return;
                                }
                                if (thumbnail != null) {
                                    mImageView.setImageBitmap(thumbnail);
                                } else {
                                    // Clears any bitmap left from a previous item and shows a gray
                                    // background when no thumbnail could be produced.
                                    mImageView.setImageDrawable(null);
                                    mImageView.setBackgroundResource(R.color.no11_gray);
                                }
                            }
                        });
                break;
            case 0:
                if (!TextUtils.isEmpty(item.getUrl())) {
                    // A remote URL takes priority over a local path; a fixed 400_400 thumbnail
                    // suffix is appended, e.g. ".../a.jpg" becomes
                    // ".../a.jpg/400_400_thumbnails.png".
                    ImageLoaderUtil.disPlay(item.getUrl() + "/400_400_thumbnails.png", (ImageView) helper.getView(R.id.iv_upload));
                } else if (!TextUtils.isEmpty(item.getPath())) {
                    ImageLoaderUtil.displayFromSDCard(item.getPath(), (ImageView) helper.getView(R.id.iv_upload));
                }
                break;
        }
        // Delete shows only when setHasDeleteView(true) was called and the entry is not the -1
        // placeholder.
        helper.getView(R.id.ll_delete).setVisibility(isHasDeleteView && item.getSource_id() != -1 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_upload)
                .addOnClickListener(R.id.ll_up_pic)
                .addOnClickListener(R.id.ll_delete);
    }
}
