/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.RxGalleryFinal (the library is not
 * served). The gallery is Android's own picker (ACTION_PICK, or ACTION_GET_CONTENT for a multiple
 * choice), opened by the small GalleryPickActivity; what comes back is handed to the subscribed
 * RxBusResultDisposable as an ImageRadioResultEvent or ImageMultipleResultEvent, like the library
 * does. Cropping is handed on to the uCrop stand-in, as the library itself uses uCrop.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

public class RxGalleryFinal {

    /** The request the picker screen is answering (one gallery is open at a time). */
    static RxGalleryFinal sPending;

    private final Context mContext;
    boolean mVideo;
    boolean mMultiple;
    int mMaxSize = 1;
    final List<MediaBean> mSelected = new ArrayList<>();
    boolean mCrop;
    boolean mOvalDimmedLayer;
    int mCropMaxWidth;
    int mCropMaxHeight;
    int mCropQuality = 90;
    private RxBusResultDisposable<?> mDisposable;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        mVideo = false;
        return this;
    }

    public RxGalleryFinal video() {
        mVideo = true;
        return this;
    }

    public RxGalleryFinal radio() {
        mMultiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        mMultiple = true;
        return this;
    }

    /** Android's picker has no camera entry of ours to hide. */
    public RxGalleryFinal hideCamera() {
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    /** Already chosen items: a multiple choice keeps them and adds the newly picked ones. */
    public RxGalleryFinal selected(List<MediaBean> list) {
        mSelected.clear();
        if (list != null) {
            mSelected.addAll(list);
        }
        return this;
    }

    /** Android's picker draws its own thumbnails, so no loader is needed. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal crop(boolean crop) {
        mCrop = crop;
        return this;
    }

    /** The crop runs without a screen of its own, so there are no controls to hide. */
    public RxGalleryFinal cropHideBottomControls(boolean hide) {
        return this;
    }

    /** A round preview means a square crop (1:1). */
    public RxGalleryFinal cropOvalDimmedLayer(boolean oval) {
        mOvalDimmedLayer = oval;
        return this;
    }

    /** No crop screen is shown, so there are no gestures to allow. */
    public RxGalleryFinal cropAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        return this;
    }

    /** The crop frame is never dragged by hand here. */
    public RxGalleryFinal cropFreeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public RxGalleryFinal cropMaxResultSize(int width, int height) {
        mCropMaxWidth = width;
        mCropMaxHeight = height;
        return this;
    }

    public RxGalleryFinal cropropCompressionQuality(int quality) {
        mCropQuality = quality;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> disposable) {
        mDisposable = disposable;
        return this;
    }

    public void openGallery() {
        sPending = this;
        Intent intent = new Intent(mContext, GalleryPickActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    Intent pickIntent() {
        if (mMultiple) {
            return new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(mVideo ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return new Intent(Intent.ACTION_PICK, mVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @SuppressWarnings("unchecked")
    void deliver(Object event) {
        if (mDisposable != null) {
            Observable.just(event).subscribe((Observer<Object>) mDisposable);
        }
    }
}
