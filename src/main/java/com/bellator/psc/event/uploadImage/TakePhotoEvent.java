/*
 * Launches photo capture, image and video pickers, cropping and video recording for an Activity,
 * mostly from bottom-sheet menus. Results arrive in the calling Activity's onActivityResult:
 * camera capture uses request code 1, the system picker 2, and PhotoPicker 0. Each camera path
 * first checks WRITE_EXTERNAL_STORAGE and CAMERA. If either is missing it only requests them with
 * code 1 and returns, so the user must choose the entry again after granting. Instance methods
 * work on the Activity last passed to getInstance. The static startTakePhoto publishes its output
 * Uri through Config.fileUri for the result handler.
 */
package com.bellator.psc.event.uploadImage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.bigkoo.alertview.OnItemClickListener;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.VideoPlayerActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.bellator.psc.R;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.ConstantsConfig;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.FileUtil;
import com.bellator.psc.util.ImageUtils;
import com.bellator.psc.util.PermissionUtil;
import com.bellator.psc.util.RxPermissionHelper;
import com.bellator.psc.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import me.iwf.photopicker.PhotoPicker;

/**
 * 拍照相关操作
 */
public class TakePhotoEvent {


    /**
     * Public mutable default selection limit of 9, shared across the app.
     */
    public static int photoCount = 9;//数量
    public static int PhotoCount_PlanVisor = 9;

    /**
     * Built once when the class loads and ends in a separator, so a file name can be appended with
     * plain concatenation as getUploadTempFile does.
     */
    private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "haowawang" + File.separator + "user_icon" + File.separator;
    /**
     * Singleton and its Activity are static: each getInstance call rebinds mActivity, and the
     * instance methods always use the most recently passed Activity.
     */
    private static TakePhotoEvent mEvent = null;
    private static Activity mActivity = null;
    /**
     * Both permissions are checked together by every camera entry below; having only one of them
     * still triggers a request.
     */
    private static final String[] REQUEST_PERMISSION_CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public TakePhotoEvent() {

    }

    /**
     * Lazy creation without synchronization; the same instance is returned on later calls, but
     * with mActivity replaced every time.
     */
    public static TakePhotoEvent getInstance(Activity pActivity) {
        mActivity = pActivity;
        if (mEvent == null) {
            mEvent = new TakePhotoEvent();
        }
        return mEvent;
    }


    /**
     * Description:开始调用系统拍照
     */
    public void startTakePhoto() {
        /*-----------------使用系统的-----------------*/
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            /*
             * 目标保存文件夹的File
			 */
            File iconDir = new File(FILE_SAVE_PATH);

			/*
             * 如果目标文件夹不存在，则创建此文件夹
			 */
            if (!iconDir.exists()) {
                // The folder is created only when external storage is mounted, but the capture
                // below is launched either way.
                iconDir.mkdirs();
            }
        }

        /*
         * 检查保存路径是否为空
		 */
        if (TextUtils.isEmpty(FILE_SAVE_PATH)) {
            ToastUtil.showToast(mActivity, R.string.title_error_photo);
            return;
        }

        // The photo is named after the current user id, e.g. id 42 gives "42.jpg", so each capture
        // overwrites that user's previous photo.
        String fileName = IMUserInfo.getInstance().getId() + ".jpg";
        File toFile = new File(FILE_SAVE_PATH, fileName);
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this Uri built by FileUtil.getUriCompatN for the
        // target file.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriCompatN(mActivity, toFile));
        // Request code 1; the result goes to mActivity's onActivityResult.
        mActivity.startActivityForResult(intentFromCapture, 1);

    }


    /**
     * Description:直接拍照的上传图片中的临时文件获取
     */
    private File mPortraitFile;
    /**
     * Both fields are filled by getUploadTempFile and stay on the singleton until the next call.
     */
    private String mPortraitPath;

    /**
     * Computes a destination in FILE_SAVE_PATH for the given image and returns its Uri; it does
     * not copy the source, and returns null after a toast when storage is not mounted.
     */
    public Uri getUploadTempFile(Uri uri) {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVE_PATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }

        } else {
            ToastUtil.showToast(mActivity, "无法保存上传的图片，请检查SD卡是否挂载");
           return null;
        }

        // The extension is taken from the source file's real path, e.g. a source "photo.png" for
        // user 42 gives "42.png"; an empty format falls back to "jpg".
        String realPathFromUri = ImageUtils.getRealFilePath(mActivity, uri);
        String imageFileFormat = FileUtil.getFileFormat(realPathFromUri);
        String imageFileName = IMUserInfo.getInstance().getId()
                + "." + (TextUtils.isEmpty(imageFileFormat) ? "jpg" : imageFileFormat);
        mPortraitPath = FILE_SAVE_PATH + imageFileName;
        mPortraitFile = new File(mPortraitPath);
        Uri mImageCaptureUri = FileUtil.getUriCompatN(mActivity, mPortraitFile);
        // Asks the media scanner to index the destination path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mImageCaptureUri);
        mActivity.sendBroadcast(mediaScanIntent);
        return mImageCaptureUri;
    }

    /**
     * Description:启动裁剪页面
     *
     * @param sourceUri
     */
    public void startCropActivity(Uri sourceUri, String filename) {
        // The crop result is written to the storage root under the given file name as a file Uri.
        Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename));
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);

        UCrop.Options options = new UCrop.Options();

        // Pinch scaling, rotation, or both together are enabled for the crop view.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 以下代码均是设置界面各种颜色
        options.setHideBottomControls(true);
        // 顶部及底部背景颜色
        options
                .setToolbarColor(ActivityCompat.getColor(mActivity, R.color.colorPrimary));
        // 状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.colorPrimary));

        // A circular dim overlay is shown, with the rectangular frame and grid hidden below.
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);

        uCrop.withOptions(options);
        // A square 1:1 crop whose output is limited to 200 by 200 pixels.
        uCrop.withAspectRatio(1, 1);//设置裁剪比例
        uCrop.withMaxResultSize(200, 200);//设置裁剪尺寸
        // UCrop opens its own activity and returns the result to mActivity under UCrop's request
        // code.
        uCrop.start(mActivity);

    }

    /**
     * Description:系统图片选择
     */
    public void showImagePick() {
        // Before KitKat the generic ACTION_GET_CONTENT is used, later a pick from the MediaStore
        // image collection; both are wrapped in a chooser and use request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            mActivity.startActivityForResult(Intent.createChooser(intent, mActivity
                    .getString(R.string.action_select_picture)),2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            mActivity.startActivityForResult(Intent.createChooser(intent, mActivity
                    .getString(R.string.action_select_picture)),2);
        }
    }

  /**
     * Description: 调用系统拍照并保存到指定目录
     */
    public static void startTakePhoto(Activity pActivity, String pSaveDir, String pFileName) {

        // Unlike the instance version, capture starts only when storage is mounted; otherwise a
        // toast is shown and nothing is launched.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            /*
             * 目标保存文件夹的File
			 */
            File iconDir = new File(pSaveDir);

			/*
             * 如果目标文件夹不存在，则创建此文件夹
			 */
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }

            File toFile = new File(pSaveDir, pFileName);
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri from = FileUtil.getUriCompatN(pActivity, toFile);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, from);
            // The output Uri is kept in Config.fileUri so the result handler can locate the
            // captured image.
            Config.fileUri = from;
            pActivity.startActivityForResult(intentFromCapture, 1);
        } else {
            ToastUtil.showToast(pActivity, R.string.title_error_photo);
        }
    }

    /**
     * 弹出拍照/相册选择框
     *
     * @param mContext
     */

    public static void takePictureMethod(final Context mContext) {
        // The clicked position is the index into this array: 0 opens the camera, 1 the album.
        String[] strs = {"拍照", "相册"};
        AlertUtils.showBottomAlert(mContext, strs, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                switch (position) {
                    // 拍照
                    case 0:
                        if (PermissionUtil.hasPermissions(mContext, REQUEST_PERMISSION_CAMERA)) {
                            // Captured photos go to ConstantsConfig.XUNDIAN_PIC_FOLDER with a name
                            // from FileUtil.getFileNameBySuffix using prefix "Pic_" and suffix
                            // ".png".
                            startTakePhoto((Activity) mContext, ConstantsConfig.XUNDIAN_PIC_FOLDER, FileUtil.getFileNameBySuffix("Pic_", ".png"));
                        } else {
                            // Only the request is made; nothing here resumes the capture after the
                            // grant.
                            PermissionUtil.requestPermissions((Activity) mContext, 1, REQUEST_PERMISSION_CAMERA);
                        }
                        break;
                    //相册
                    case 1:
                        // Single-image album selection with the in-picker camera and preview off
                        // and GIFs shown; request code 0.
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(false)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start((Activity) mContext, 0);
                        break;
                }
            }
        });
    }


    /**
     * Same menu as the single-photo version, except the album allows up to photoCount images.
     */
    public static void takePictureMethod(final Context mContext, int photoCount) {
        String[] strs = {"拍照", "相册"};
        AlertUtils.showBottomAlert(mContext, strs, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                switch (position) {
                    // 拍照
                    case 0:
                        if (PermissionUtil.hasPermissions(mContext, REQUEST_PERMISSION_CAMERA)) {
                            startTakePhoto((Activity) mContext, ConstantsConfig.XUNDIAN_PIC_FOLDER, FileUtil.getFileNameBySuffix("Pic_", ".png"));
                        } else {
                            PermissionUtil.requestPermissions((Activity) mContext, 1, REQUEST_PERMISSION_CAMERA);
                        }
                        break;
                    //相册
                    case 1:
                        PhotoPicker.builder()
                                .setPhotoCount(photoCount)
                                .setShowCamera(false)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start((Activity) mContext, 0);
                        break;
                }
            }
        });
    }


    /**
     * The album entry uses ImagePicker with the caller's pick type, limit and video flag, without
     * the in-picker camera entry.
     */
    public static void takeImagePicker(final Context mContext, final ImagePickType type, int photoCount, boolean needVideo) {
        String[] strs = {"拍照", "相册"};
        AlertUtils.showBottomAlert(mContext, strs, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                switch (position) {
                    // 拍照
                    case 0:
                        if (PermissionUtil.hasPermissions(mContext, REQUEST_PERMISSION_CAMERA)) {
                            startTakePhoto((Activity) mContext, ConstantsConfig.XUNDIAN_PIC_FOLDER, FileUtil.getFileNameBySuffix("Pic_", ".png"));
                        } else {
                            PermissionUtil.requestPermissions((Activity) mContext, 1, REQUEST_PERMISSION_CAMERA);
                        }
                        break;
                    //相册
                    case 1:
                        new ImagePicker.Builder()
                                .pickType(type)   //设置选取类型(拍照ImageOnly、拍视频 VideoOnly、拍照+拍视频AnyType)
                                .maxNum(photoCount)     //设置最大选择数(拍照状态下无效)
                                .needCamera(false)//是否需要在界面中显示相机入口(类似微信Camera)
                                .displayer(new GlideImagePickerDisplayer())
                                .needVideo(needVideo)
                                .build()
                                .start((Activity) mContext, 0, 0);

                        break;
                }
            }
        });

    }



    /**
     * When videoSource is 1 a "截图" entry is put first, which shifts the camera to position 1 and
     * the album to 2; any other value gives the two-entry menu.
     */
    public static void takeImageVideoPicker(final Context mContext, final ImagePickType type, int photoCount, boolean needVideo, VideoCapture videoCapture, int videoSource) {
        if (videoSource == 1) {
            String[] strs = {"截图", "拍照", "相册"};
            AlertUtils.showBottomAlert(mContext, strs, new OnItemClickListener() {
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        // 截图
                        case 0:
                            // A null videoCapture makes the screenshot entry do nothing.
                            if (videoCapture != null) {
                                videoCapture.takePicture();
                            }
                            break;
                        // 拍照
                        case 1:
                            if (PermissionUtil.hasPermissions(mContext, REQUEST_PERMISSION_CAMERA)) {
                                startTakePhoto((Activity) mContext, ConstantsConfig.XUNDIAN_PIC_FOLDER, FileUtil.getFileNameBySuffix("Pic_", ".png"));
                            } else {
                                PermissionUtil.requestPermissions((Activity) mContext, 1, REQUEST_PERMISSION_CAMERA);
                            }
                            break;
                        //相册
                        case 2:
                            new ImagePicker.Builder()
                                    .pickType(type)   //设置选取类型(拍照ImageOnly、拍视频 VideoOnly、拍照+拍视频AnyType)
                                    .maxNum(photoCount)     //设置最大选择数(拍照状态下无效)
                                    .needCamera(false)//是否需要在界面中显示相机入口(类似微信Camera)
                                    .displayer(new GlideImagePickerDisplayer())
                                    .needVideo(needVideo)
                                    .build()
                                    .start((Activity) mContext, 0, 0);
                            break;
                    }
                }
            });
        } else {
            // Same layout as takeImagePicker's menu, with camera at 0 and album at 1.
            String[] strs = {"拍照", "相册"};
            AlertUtils.showBottomAlert(mContext, strs, new OnItemClickListener() {
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        // 拍照
                        case 0:
                            if (PermissionUtil.hasPermissions(mContext, REQUEST_PERMISSION_CAMERA)) {
                                startTakePhoto((Activity) mContext, ConstantsConfig.XUNDIAN_PIC_FOLDER, FileUtil.getFileNameBySuffix("Pic_", ".png"));
                            } else {
                                PermissionUtil.requestPermissions((Activity) mContext, 1, REQUEST_PERMISSION_CAMERA);
                            }
                            break;
                        //相册
                        case 1:
                            new ImagePicker.Builder()
                                    .pickType(type)   //设置选取类型(拍照ImageOnly、拍视频 VideoOnly、拍照+拍视频AnyType)
                                    .maxNum(photoCount)     //设置最大选择数(拍照状态下无效)
                                    .needCamera(false)//是否需要在界面中显示相机入口(类似微信Camera)
                                    .displayer(new GlideImagePickerDisplayer())
                                    .needVideo(needVideo)
                                    .build()
                                    .start((Activity) mContext, 0, 0);
                            break;
                    }
                }
            });
        }

    }

    /**
     * 拍摄视频
     * @param context
     */
    public  static  void  takeVideoMethod(final Context context) {
        // Single-entry menu, so only position 0 is handled.
        String[] strs = {"视频"};
        AlertUtils.showBottomAlert(context, strs, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int t) {
                switch (t) {
                    case 0:
                        if (PermissionUtil.hasPermissions(context, REQUEST_PERMISSION_CAMERA)) {
                            // Records at 480 by 800, at most 1 * 60 * 1000 = 60000 and at least
                            // 15000 in the recorder's time units, up to 30 frames per second at a
                            // bitrate of 600000.
                            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                                    .fullScreen(false)
                                    .smallVideoWidth(480)
                                    .smallVideoHeight(800)
                                    .recordTimeMax(1 * 60 * 1000)
                                    .recordTimeMin(15000)
                                    .maxFrameRate(30)
                                    .videoBitrate(600000)
                                    .captureThumbnailsTime(1)
                                    .build();
                            // The recorder is given VideoPlayerActivity's class name to open after
                            // recording.
                            MediaRecorderActivity.goSmallVideoRecorder(( (Activity) context), VideoPlayerActivity.class.getName(), config);
                        } else {
                            PermissionUtil.requestPermissions((Activity) context, 1, REQUEST_PERMISSION_CAMERA);
                        }
                        break;
                }
            }
        });
    }


    // 定义一个接口
    public interface VideoCapture {
        /**
         * Called when the user picks the screenshot entry in takeImageVideoPicker's three-entry
         * menu.
         */
        void takePicture();
    }


    /**
     * 6.0以上系统需先动态申请权限
     * @param activity
     */
    public static void startTakeVideo(final Activity activity,final int minTime,final int maxTime){
        // From 6.0 on, recording starts only if RxPermissionHelper reports camera and both storage
        // permissions granted; a denial is silently ignored. Below 6.0 it starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissionHelper.request(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isGranted) throws Exception {
                    if (isGranted) {
                        takeVideo(activity,minTime,maxTime);
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            takeVideo(activity,minTime,maxTime);
        }
    }

    /**
     * Position 0 records through startTakeVideo; position 1 opens ImagePicker with video enabled
     * and selectable.
     */
    public static void startAlertTakeVideo(final Activity activity, final int minTime, final int maxTime, final ImagePickType type, final int photoCount){
        String[] strs = {"拍摄", "相册"};
        AlertUtils.showBottomAlert(activity, strs, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                switch (position) {
                    // 拍摄
                    case 0:
                        startTakeVideo(activity,minTime,maxTime);
                        break;
                    //相册
                    case 1:
                        new ImagePicker.Builder()
                                .pickType(type)   //设置选取类型(拍照ImageOnly、拍视频 VideoOnly、拍照+拍视频AnyType)
                                .maxNum(photoCount)     //设置最大选择数(拍照状态下无效)
                                .needCamera(false)//是否需要在界面中显示相机入口(类似微信Camera)
                                .displayer(new GlideImagePickerDisplayer())
                                .needVideo(true)
                                .selectVideo(true)
                                .build()
                                .start(activity, 0, 0);
                        break;
                }
            }
        });
    }



    /**
     * min and max go straight to the recorder, in the same units as takeVideoMethod's 15000 and
     * 60000.
     */
    private static  void  takeVideo(Activity activity,int min,int max){

        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(480)
                .smallVideoHeight(800)
                .recordTimeMax(max)
                .recordTimeMin(min)
                .maxFrameRate(30)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        // Unlike takeVideoMethod, this uses the recorder's result-returning start, so the outcome
        // comes back to the Activity.
        MediaRecorderActivity.startActivityForResult(activity, config);
    }


}
