/*
 * Bottom sheet for getting an image, either from the camera or from storage, through one of two
 * picker libraries chosen by ImageChooseComponent. The context must be an Activity, because
 * permissions, the camera and the pickers all run through it. Gallery results from RxGalleryFinal
 * come back to ChooseImageListener as a file path. PhotoPicker and camera results go to the
 * activity's own result handling. setImageUri must supply the folder and file name before the
 * camera row is tapped.
 */
package com.bellator.psc.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bellator.psc.R;
import com.bellator.psc.event.uploadImage.TakePhotoEvent;
import com.bellator.psc.util.ToastUtil;

import me.iwf.photopicker.PhotoPicker;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 图片选择弹出框
 */
public class CaptureDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout take_photos, map_storage, save_img, cancel;
    private ChooseImageListener listener;
    private Activity activity;
    private boolean mIsCrop;
    public static final int CAMERA_PERM = 1;
    private String fileName, folder;

    public void setImageUri(String fileName, String folder) {
        this.fileName = fileName;
        this.folder = folder;
    }

    /**
     * 图片选择组件
     */
    public enum ImageChooseComponent {
        PHOTO_PICKER, //PhotoPicker
        RX_GALLERY_FINAL //RxGalleryFinal
    }

    private ImageChooseComponent imageChooseComponent;


    public CaptureDialog(Context context, int themeResId, boolean paramIsCrop) {
        super(context, themeResId);
        // This cast throws ClassCastException when the context is not an Activity. The
        // two-argument constructor leaves mIsCrop false, so images are not cropped.
        this.activity = (Activity) context;
        mIsCrop = paramIsCrop;
    }

    public CaptureDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = (Activity) context;
    }

    public void setImageChooseComponent(ImageChooseComponent imageChooseComponent) {
        // This must be set before the first show, because onCreate fills in the default only when
        // the value is still null.
        this.imageChooseComponent = imageChooseComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_img);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        //默认RX_GALLERY_FINAL处理
        if (imageChooseComponent == null) {
            imageChooseComponent = ImageChooseComponent.RX_GALLERY_FINAL;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        take_photos = findViewById(R.id.take_photos);
        map_storage = findViewById(R.id.map_storage);
        save_img = findViewById(R.id.save_img);
        cancel = findViewById(R.id.cancel);
        take_photos.setOnClickListener(this);
        map_storage.setOnClickListener(this);
        save_img.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photos:
                // The dialog closes right away, whether the camera starts or the permission prompt
                // appears.
                startTakePhotoByPermissions();
                dismiss();
                break;
            case R.id.map_storage:
                if (imageChooseComponent == ImageChooseComponent.PHOTO_PICKER) {
                    choosePicture();
                } else {
                    onClickImageAdd();
                }
                dismiss();
                break;
            case R.id.cancel:
                // The listener is called without a null check, so setChooseImageListener must be
                // called before the cancel row is tapped.
                listener.imageListener("");
                dismiss();
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(CAMERA_PERM)
    private void startTakePhotoByPermissions() {
        // Both the camera and storage-write permissions are required; if either is missing, both
        // are requested together.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            try {
                // Any exception while starting the camera shows a toast instead of crashing.
                TakePhotoEvent.startTakePhoto(activity, folder, fileName);
            } catch (Exception e) {
                ToastUtil.showToast(activity, R.string.permissions_camera_error);
            }
        } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.str_request_camera_message),
                    CAMERA_PERM, perms);
        }
    }

    private void takePhoto(Uri path) {
        // Launches the system camera to write the photo to the given Uri; the result comes back to
        // the activity with request code 1.
        Intent tokenPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tokenPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        activity.startActivityForResult(tokenPictureIntent, 1);
    }

    /**
     * 图片选择，图片裁剪 RxGalleryFinal
     */
    private void onClickImageAdd() {
        // Single-image selection. Cropping follows mIsCrop, and a crop is capped at 200x200 with
        // quality 80.
        RxGalleryFinal.with(activity)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .maxSize(9)
                .crop(mIsCrop)
                .cropHideBottomControls(false)
                .cropOvalDimmedLayer(true)
                .cropAllowedGestures(1, 2, 3)
                .cropFreeStyleCropEnabled(false)
                .cropMaxResultSize(200, 200)
                .cropropCompressionQuality(80)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        String path;
                        // With cropping on, the cropped file's path is reported; otherwise the
                        // path of the original image is.
                        if (mIsCrop) {
                            path = imageRadioResultEvent.getResult().getCropPath();
                        } else {
                            path = imageRadioResultEvent.getResult().getOriginalPath();
                        }
                        listener.imageListener(path);
                    }
                })
                .openGallery();
    }

    /**
     * 相册选取图片, PhotoPicker
     */
    private void choosePicture() {
        // Picks one image with a camera tile and GIFs allowed. The result arrives in the
        // activity's onActivityResult with request code 233, not through ChooseImageListener.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(activity, 233);
    }

    /**
     * 回调选中图片的路径
     */
    public interface ChooseImageListener {
        void imageListener(String pathString);
    }

    /**
     * 设置选择图片的回调
     *
     * @param listener 图片路径回调
     */
    public void setChooseImageListener(ChooseImageListener listener) {
        this.listener = listener;
    }

}
