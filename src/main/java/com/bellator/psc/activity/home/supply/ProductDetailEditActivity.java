/*
 * Lets a merchant edit a product's detail content (one video, up to nine images and a text
 * description) once storage, camera and audio permissions are granted. After the grant it creates
 * an empty ProductDetail, sizes the image grid and video tile, and posts a fetch whose result
 * fills that shared model, the image adapter and the text box. Picking a video makes a JPEG
 * thumbnail on an IO thread and stores the video with that poster; picking images replaces the
 * adapter's items. On submit the adapter paths and text are copied into the model, paths not
 * starting with "http" are uploaded, the returned addresses are swapped in, and then the edit
 * request is posted, and its reply closes the screen on success.
 */
package com.bellator.psc.activity.home.supply;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.utils.FilenameUtils;
import cn.finalteam.rxgalleryfinal.utils.StorageUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.supply.adapter.ProductDetailImageAdapter;
import com.bellator.psc.activity.home.supply.data.ProductDetail;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.adapter.SimpleItemDecoration;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.activity.VideoActivity;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.ImageUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.multi.HaoWaFileLoader;
import com.bellator.psc.util.multi.HaoWaRequest;
import com.bellator.psc.util.multi.LoaderBridge;
import com.bellator.psc.util.multi.LoaderCallback;
import com.bellator.psc.util.multi.LoaderResult;
import com.bellator.psc.util.multi.MultiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class ProductDetailEditActivity extends ActionBarActivity implements View.OnClickListener, AbstractRecyclerAdapter.OnItemClickListener {

    @InjectView(id = R.id.rv_image_container)
    RecyclerView mImageContainer;

    @InjectView(id = R.id.et_product_desc)
    EditText mProductDesc;

    @InjectView(id = R.id.fl_video_add)
    FrameLayout mVideoAdd;

    @InjectView(id = R.id.fl_video_container)
    FrameLayout mVideoContainer;

    @InjectView(id = R.id.iv_video_thumbnail)
    ImageView mVideoThumbnail;

    /**
     * Shared model read and written by the fetch handler, the video picker, the clear button,
     * onSubmit and the upload callback; it is only created in initData, so it stays null if
     * permissions are refused.
     */
    ProductDetail mProductDetail;

    /**
     * Holds the chosen images as MediaBean items; on submit their original paths become the
     * model's image list, in adapter order.
     */
    ProductDetailImageAdapter mProductImageAdapter;
    String mProductId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品详情");
        // Setup is deferred to the permission callback, so no view is wired and no fetch is posted
        // until the user answers.
        requestPermissions();
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions reports true here only when all three permissions were
                        // granted; any refusal finishes the activity.
                        if (granted) {
                            // initData must run before initView, because initView attaches the
                            // adapter that initData creates.
                            initData();
                            initView();
                        } else {
                            // 未获取到权限
                            ToastUtil.showToast("请先打开需要的权限");
                            finish();
                        }
                    }
                });
    }

    private void initData() {
        mProductDetail = new ProductDetail();
        mProductId = getIntent().getStringExtra("extra_product_id");

        // The adapter gets the same cell side that initView gives the video tile, so image cells
        // and the video tile line up.
        mProductImageAdapter = new ProductDetailImageAdapter(computeImageSize());
        mProductImageAdapter.setOnItemClickListener(this);

        // Only fires the request; the result arrives later in onGotProductDetail on the UI thread.
        getProductDetail();
    }

    private void initView() {
        int imageSize = computeImageSize();

        // The video container is made a square of one grid cell, and the add button inside it is
        // 10dp smaller on each side.
        ViewGroup.LayoutParams layoutParams = mVideoContainer.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        mVideoContainer.setLayoutParams(layoutParams);

        layoutParams = mVideoAdd.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize - DisplayUtil.dip2px(this, 10f);
        mVideoAdd.setLayoutParams(layoutParams);

        // Three columns with 5dp spacing, matching the three-way split in computeImageSize.
        mImageContainer.setLayoutManager(new GridLayoutManager(this, 3));
        mImageContainer.addItemDecoration(new SimpleItemDecoration(3, DisplayUtil.dip2px(this, 5f), false));
        mImageContainer.setAdapter(mProductImageAdapter);

        mVideoThumbnail.setOnClickListener(this);
        mVideoAdd.setOnClickListener(this);
        mVideoContainer.setOnClickListener(this);
        findViewById(R.id.iv_video_clear).setOnClickListener(this);
    }

    /**
     * Subtracts 35dp, 25dp and two 5dp gaps from the screen width and divides by 3 with integer
     * truncation; for a 1080-pixel screen where those margins come to 105, 75 and 30 pixels, the
     * side is (1080-105-75-30)/3 = 290 pixels.
     */
    private int computeImageSize() {
        return (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 35f) - DisplayUtil.dip2px(this, 25f) - DisplayUtil.dip2px(this, 5f) * 2) / 3;
    }

    // 获取店铺商品明细
    private void getProductDetail() {
        // The id is also set as the request tag and stored on the model now, so it is present even
        // if the fetch fails.
        String productId = getIntent().getStringExtra("extra_product_id");
        mProductDetail.setId(productId);
        postEvent(Param.newTokenInstance()
                .addUrlParam("id", productId)
                .setTag(productId)
                .setUrl(UrlConfig.REST_MERCHANT_SCM_GET_PRODUCT_INTRO)
                .setEventName(EVENT_SCM_GET_PRODUCT_DETAIL)
                .setConvertType(Response.getType(ProductDetail.class)));
    }

    // 编辑店铺商品明细
    private void editProductDetail() {
        // Sends the whole model as a JSON body; the reply goes to onEditProductDetail, which
        // closes the loading dialog that uploadFiles opened.
        postEvent(false, Param.newTokenInstance()
                .convertParam(mProductDetail)
                .setUrl(UrlConfig.REST_MERCHANT_SCM_EDIT_PRODUCT_INTRO)
                .setRequestType(Param.RequestType.JSON)
                .setEventName(EVENT_SCM_EDIT_PRODUCT_DETAIL)
                .setConvertType(Response.class)
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_video_add:
                onClickVideoAdd();
                break;
            case R.id.iv_video_clear:
                // Setting an empty list rather than null makes uploadFiles skip the video and lets
                // onSubmit count the video as absent.
                mProductDetail.setVideos(new ArrayList<ProductDetail.Video>());
                ViewUtil.setGone(mVideoContainer);
                ViewUtil.setVisible(mVideoAdd);
                break;
            case R.id.iv_video_thumbnail: // 查看视频
                List<ProductDetail.Video> videos = mProductDetail.getVideos();
                // Only the first video is played; nothing happens if there is none.
                if (videos != null && videos.size() > 0) {
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("path", videos.get(0).getFile());

                    // Scale-up transition that starts from the tapped thumbnail at zero size.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, 0, 0);
                    startActivity(intent, options.toBundle());
                }
                break;
        }
    }

    /**
     * Swaps the add button for the thumbnail tile and shows the poster.
     */
    private void setVideoContainer(String posterPath) {
        ViewUtil.setGone(mVideoAdd);
        ViewUtil.setVisible(mVideoContainer);

        // 显示视频缩略图，本地路径需加 file:// 前缀
        ImageLoaderUtil.disPlay(posterPath != null && !posterPath.startsWith("http") ? "file://" + posterPath : posterPath, mVideoThumbnail);
    }

    // 点击添加视频
    private void onClickVideoAdd() {
        // Single video selection with the camera entry hidden; the chosen file goes through
        // thumbnail generation before it is stored.
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(this);
        rxGalleryFinal
                .video()
                .radio()
                .hideCamera()
                .imageLoader(ImageLoaderType.UNIVERSAL)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // Blanks the old thumbnail so a stale poster is not shown while the new
                        // one is made.
                        mVideoThumbnail.setImageBitmap(null);

                        final String originalPath = imageRadioResultEvent.getResult().getOriginalPath();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                                // Thumbnails are cached in a "thumbnail" folder under the cache
                                // directory, named after the video with its extension replaced by
                                // "jpg" (clip.mp4 gives clip.jpg); an existing file is reused
                                // rather than regenerated.
                                File thumbDir = new File(StorageUtils.getCacheDirectory(OrderApplication.getContext()), "thumbnail");
                                // Goes on if the folder already exists or was just created;
                                // otherwise emits an error instead of a path.
                                if (thumbDir.exists() || thumbDir.mkdirs()) {
                                    String extName = FilenameUtils.getExtension(originalPath);
                                    File thumbFile = new File(thumbDir, new File(originalPath).getName().replace(extName, "jpg"));
                                    if (!thumbFile.exists()) {
                                        ImageUtils.saveVideoThumbnail(thumbFile.getAbsolutePath(), originalPath, 80);
                                    }
                                    emitter.onNext(thumbFile.getAbsolutePath());
                                } else {
                                    emitter.onError(new Throwable("生成缩略图失败"));
                                }
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // The blocking dialog appears when the subscription starts
                                        // and is dismissed through onComplete on both outcomes.
                                        CustomDialogUtils.showLoadingDialog(ProductDetailEditActivity.this, "生成缩略图", false);
                                    }

                                    @Override
                                    public void onNext(String posterPath) {
                                        // The old list is cleared or a new one made, so the model
                                        // holds at most this one video.
                                        List<ProductDetail.Video> videos = mProductDetail.getVideos();
                                        if (videos != null) {
                                            videos.clear();
                                        } else {
                                            videos = new ArrayList<>();
                                            mProductDetail.setVideos(videos);
                                        }

                                        ProductDetail.Video video = new ProductDetail.Video();
                                        video.setFile(originalPath);
                                        video.setPoster(posterPath);
                                        videos.add(video);

                                        setVideoContainer(video.getPoster());
                                        // The emitter never signals completion, so calling
                                        // onComplete here is what dismisses the dialog after
                                        // success.
                                        onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Dismisses the dialog first, then shows the error
                                        // message, for example when the thumbnail folder could not
                                        // be created.
                                        onComplete();
                                        ToastUtil.showToast(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                        CustomDialogUtils.dismissLoadingDialog();
                                    }
                                });
                    }
                })
                .openGallery();
    }

    // 点击添加图片
    private void onClickImageAdd() {
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(this);
        rxGalleryFinal
                .image()
                .hideCamera()
                .multiple()
                .selected(mProductImageAdapter.getItems())
                .imageLoader(ImageLoaderType.UNIVERSAL)
                .maxSize(9)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // The gallery result replaces the whole list, so images that were
                        // deselected there are dropped here.
                        mProductImageAdapter.removeItems();
                        mProductImageAdapter.addItems(imageMultipleResultEvent.getResult());
                        mProductImageAdapter.notifyDataSetChanged();
                    }
                })
                .openGallery();
    }


    @Override
    public void onItemClick(View view, int position, int viewId) {
        // Only the add tile is handled; clicks on other item views are ignored.
        switch (viewId) {
            case R.id.fl_image_add:
                onClickImageAdd();
                break;
        }
    }

    // 编辑内容保存
    public void onSubmit(View view){
        // Rebuilds the image list from the adapter on each submit, so the model matches what the
        // grid shows, including removals.
        List<ProductDetail.Video> videos = mProductDetail.getVideos();

        List<String> images = mProductDetail.getImages();
        if (images != null) {
            images.clear();
        } else {
            images = new ArrayList<>();
            mProductDetail.setImages(images);
        }
        for (MediaBean media : mProductImageAdapter.getItems()) {
            images.add(media.getOriginalPath());
        }

        String text = mProductDesc.getText().toString();
        // Refuses to save only when video, images and text are all empty; text made only of spaces
        // is not empty and passes.
        if ((videos == null || videos.isEmpty()) && (images == null || images.isEmpty()) && text.isEmpty()) {
            ToastUtil.showToast("请先编辑内容");
            return;
        }
        mProductDetail.setText(text);

        // Text is stored before uploading so the final edit request carries it.
        uploadFiles();
    }

    // 上传文件
    private void uploadFiles() {
        // Collects an upload request for each local path (one not starting with "http"); remote
        // paths from the server are sent again unchanged.
        List<ProductDetail.Video> videos = mProductDetail.getVideos();
        List<String> images = mProductDetail.getImages();

        final List<HaoWaRequest> requests = new ArrayList<>();

        // 仅在视频为本地文件时记录，上传后替换为远程地址
        ProductDetail.Video vadeo = null;
        if (videos != null && !videos.isEmpty()) {
            ProductDetail.Video firstVideo = videos.get(0);
            if (!firstVideo.getFile().startsWith("http")) {
                // 2: 视频, 1: 图片
                requests.add(new HaoWaRequest(firstVideo.getFile(), 2));
                // The poster is uploaded as an image only when its path is not empty.
                if (!firstVideo.getPoster().isEmpty()) {
                    requests.add(new HaoWaRequest(firstVideo.getPoster(), 1));
                }
                // Kept so the callback can overwrite this video's file and poster with the
                // uploaded addresses.
                vadeo = firstVideo;
            }
        }

        if (images != null && !images.isEmpty()) {
            for (String path : images) {
                if (!path.startsWith("http")) {
                    requests.add(new HaoWaRequest(path, 1));
                }
            }
        }

        // Opened before the branch; when nothing needs uploading it stays open until
        // onEditProductDetail closes it.
        CustomDialogUtils.showLoadingDialog(this, "正在保存...", false);

        final ProductDetail.Video finalVadeo = vadeo;
        if (requests.isEmpty()) {
            this.editProductDetail();
        } else {
            new MultiHelper().uploadFiles(new HaoWaFileLoader(), requests, new LoaderCallback<HaoWaRequest, String>() {
                @Override
                public void onResult(List<LoaderResult<HaoWaRequest, String>> results, LoaderBridge loaderBridge) {
                    CustomDialogUtils.dismissLoadingDialog();

                    // The model is sent only if every upload succeeded; any failure aborts the
                    // save with a toast.
                    if (loaderBridge.isAllSuccess()){
                        if (finalVadeo != null) {
                            // Matches each result to the video by its request path and overwrites
                            // either the file or the poster with the returned address.
                            for (LoaderResult<HaoWaRequest, String> result : results) {
                                if (result.getRequest().getPath().equals(finalVadeo.getFile())) {
                                    finalVadeo.setFile(result.getResponse());
                                } else if (result.getRequest().getPath().equals(finalVadeo.getPoster())) {
                                    finalVadeo.setPoster(result.getResponse());
                                }
                            }
                        }

                        List<String> images = mProductDetail.getImages();
                        if (images != null && !images.isEmpty()) {
                            for (LoaderResult<HaoWaRequest, String> result : results) {
                                // Each result replaces the first image still holding its local
                                // path, at the same index, so the order is kept; duplicate paths
                                // are handled one by one, because an entry that was already
                                // replaced no longer matches.
                                int index = -1;
                                for (int i=0; i<images.size(); i++) {
                                    if (result.getRequest().getPath().equals(images.get(i))) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index > -1) {
                                    images.remove(index);
                                    images.add(index, result.getResponse());
                                }
                            }
                        }

                        // Sent only after all local paths have been replaced by uploaded
                        // addresses.
                        editProductDetail();
                    } else {
                        CustomDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast("编辑失败:文件上传失败");
                    }
                }
            });
        }
    }

    /**
     * Runs only on a successful response with data; otherwise the form stays blank with no
     * message.
     */
    @OnEvent(name = EVENT_SCM_GET_PRODUCT_DETAIL, onBefore = false, ui = true)
    public void onGotProductDetail(Response<ProductDetail> response, String id) {
        if (Response.isSuccess(response) && response.getData() != null) {
            // Fields are copied into the existing instance, and the id is set again afterwards so
            // the id from the event is kept whatever the response holds.
            mProductDetail.copy(response.getData());
            mProductDetail.setId(id);

            List<ProductDetail.Video> videos = mProductDetail.getVideos();
            if (videos != null && videos.size() > 0) {
                setVideoContainer(videos.get(0).getPoster());
            }

            List<String> images = mProductDetail.getImages();
            if (images != null && images.size() > 0) {
                // Server paths are wrapped as MediaBean original paths, so onSubmit reads them
                // back and uploadFiles skips those starting with "http".
                List<MediaBean> items = new ArrayList<>();
                for (String path : images) {
                    MediaBean item = new MediaBean();
                    item.setOriginalPath(path);
                    items.add(item);
                }
                mProductImageAdapter.addItems(items);
                mProductImageAdapter.notifyDataSetChanged();
            }

            String text = mProductDetail.getText();
            if (text != null && !text.isEmpty()) {
                mProductDesc.setText(text);
            }
        }
    }

    @OnEvent(name = EVENT_SCM_EDIT_PRODUCT_DETAIL, onBefore = false, ui = true)
    public void onEditProductDetail(Response response) {
        // Closes the saving dialog opened in uploadFiles, whether the edit succeeded or not.
        CustomDialogUtils.dismissLoadingDialog();

        if (Response.isSuccess(response)) {
            ToastUtil.showToast("编辑成功");
            // Leaves only on success; on failure the screen stays open with the server message so
            // the user can retry.
            finish();
        } else {
            ToastUtil.showToast("编辑失败:" + response.getMsg());
        }
    }

    private static final String EVENT_SCM_GET_PRODUCT_DETAIL = "event_scm_get_product_detail";
    private static final String EVENT_SCM_EDIT_PRODUCT_DETAIL = "event_scm_edit_product_detail";
}
