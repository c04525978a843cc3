/*
 * Shows a bottom sheet for choosing an image, either from the camera or from the gallery. A camera
 * tap first checks the camera and storage permissions, then either starts the photo event or asks
 * for the missing permissions. A gallery tap opens a single-image picker and sends the cropped or
 * original file path to the ChooseImageListener. The crop flag given to the constructor decides
 * both whether the picker crops and which path is returned.
 */
package com.bellator.psc.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UploadImageDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private RelativeLayout take_photos, map_storage, save_img, cancel;
    private UploadImageDialog.ChooseImageListener listener;
    /**
     * This stays false when the two-argument constructor is used, so the picker neither crops nor
     * returns a crop path.
     */
    private boolean mIsCrop;

    public UploadImageDialog(Context context, int themeResId, boolean isCrop) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws ClassCastException. Permissions,
        // the photo event and the gallery all run against it.
        activity = (Activity) context;
        mIsCrop = isCrop;
    }

    public UploadImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_upload_img);

        // Anchors the window to the bottom, stretches it to full width and lets a tap outside
        // close it, so it behaves as a bottom sheet.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        // Full width, height fitted to content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 初始化控件
        initView();

    }

    private void initView() {
        take_photos = (RelativeLayout) findViewById(R.id.take_photos);
        map_storage = (RelativeLayout) findViewById(R.id.map_storage);
        save_img = (RelativeLayout) findViewById(R.id.save_img);
        cancel = (RelativeLayout) findViewById(R.id.cancel);

        take_photos.setOnClickListener(this);
        map_storage.setOnClickListener(this);
        save_img.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Camera and gallery start their action first and dismiss afterwards. Their results arrive
        // later through the Activity or the picker callback, not through this dialog.
        switch (v.getId()) {
            case R.id.take_photos://拍照
                startTakePhotoByPermissions();
                dismiss();
                break;
            case R.id.map_storage://选择相册
                onClickImageAdd();
                dismiss();
                break;
            case R.id.save_img://保存照片
                break;
            case R.id.cancel://取消
                dismiss();
                break;
        }
    }

    /**
     * The request code sent with the permission request. It is the same value that the annotation
     * below is keyed on.
     */
    public static final int CAMERA_PERM = 1;

    @AfterPermissionGranted(CAMERA_PERM)
    private void startTakePhotoByPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            // Any exception while starting the camera becomes a toast with the camera-error
            // string, so the app does not crash.
            try {

                TakePhotoEvent.getInstance(activity).startTakePhoto();

            } catch (Exception e) {
                ToastUtil.showToast(activity, R.string.permissions_camera_error);
            }
        } else {
            // Ask for the camera and storage permissions
            EasyPermissions.requestPermissions(
                    activity,
                    activity.getResources().getString(R.string.str_request_camera_message),
                    CAMERA_PERM,
                    permissions);
        }
    }

    /**
     * 添加照片
     */
    private void onClickImageAdd() {

        // The crop settings take effect only when mIsCrop is true. A cropped result is capped at
        // 200 by 200 pixels and compressed at quality 80.
        RxGalleryFinal
                .with(activity)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.UNIVERSAL)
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

                        String url = null;
                        // A cropped selection returns the crop output path and otherwise the
                        // original file path, so the listener always receives one path.
                        if (mIsCrop) {
                            url = imageRadioResultEvent.getResult().getCropPath();
                        } else {
                            url = imageRadioResultEvent.getResult().getOriginalPath();
                        }
                        listener.imageListener(url);

                    }
                })
                .openGallery();

    }

    public void setChooseImageListener(UploadImageDialog.ChooseImageListener listener) {
        this.listener = listener;
    }

    public interface ChooseImageListener {
        void imageListener(String imgPath);
    }
}
