/*
 * Runs a camera scan screen that decodes QR codes, from the live preview or from a picked gallery
 * photo, and routes each decoded string by the integer "seat_type" extra read in onCreate.
 * onResume opens the camera through CameraManager once the preview surface exists, maps the
 * on-screen crop frame into camera-resolution coordinates exposed by the getters, and creates a
 * CaptureActivityHandler; onPause quits that handler and closes the driver. Decoded text arrives
 * in handleDecode, which beeps and vibrates, then returns a result Intent and finishes, opens
 * another screen, or sends restart_preview to the handler so scanning resumes. Login codes first
 * pass a timestamp check and a network auth check in an AsyncTask.
 */
package com.bellator.psc.activity.home.barcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
import com.bellator.psc.activity.home.setting.CameraBindActivity;
import com.bellator.psc.activity.home.setting.print.DeviceListActivity;
import com.bellator.psc.activity.login.ScanLoginResult;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.print.PrintBindScanBean;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ThreadPoolUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.UI;
import com.bellator.psc.util.okhttp3.UIHandler;
import com.bellator.psc.view.dialog.CommonDialog;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;
import com.zbar.lib.decode.InactivityTimer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 打开摄像头扫描二维码
 */

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks {

    /**
     * Vibration length in milliseconds passed to Vibrator.vibrate after each decode; BEEP_VOLUME
     * below is the left and right MediaPlayer volume on a 0 to 1 scale.
     */
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.5f;
    /**
     * Request code for the camera permission request made in showCamera; EasyPermissions hands it
     * back in onPermissionsDenied.
     */
    private static final int REQUEST_CAMERA = 0;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
     * opening the camera at once or waiting for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Both flags are reset in each onResume: playBeep from the ringer mode, vibrate always to
     * true.
     */
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Crop rectangle in camera-resolution pixels, written by initCamera and exposed through the
     * public getters and setters; all four stay zero until initCamera succeeds.
     */
    private int x = 0;
    private int y = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;

    private RelativeLayout mContainer = null;

    private RelativeLayout mCropLayout = null;

    /**
     * Turned on by initCamera once the crop rectangle has been computed, and read through
     * isNeedCapture().
     */
    private boolean isNeedCapture = false;

    /**
     * Value of the seat_type extra, 0 when absent; it picks the title and right-hand text in
     * onCreate and the branch taken in handleDecode.
     */
    int type = 0;
    private String active;
    private String print_type;
    /**
     * Holds the text after "/-" or "go/" from a scanned code; the branches that set it only store
     * it and restart the preview.
     */
    String encode = "";

    @InjectView(id = R.id.title_name)
    TextView tv_title_name;
    private String TAG = "CaptureActivity";

    public boolean isNeedCapture() {
        return isNeedCapture;
    }

    public void setNeedCapture(boolean isNeedCapture) {
        this.isNeedCapture = isNeedCapture;
    }


    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //检查相机权限
        showCamera();
        // 初始化 CameraManager
        CameraManager.init(getApplication());
        // Starting false makes the first onResume register the surface callback instead of opening
        // the camera on a surface that does not exist yet.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Missing extras fall back to defaults: seat_type to 0, the two string extras to null and
        // extra_show_right to true.
        type = getIntent().getIntExtra("seat_type", 0);
        active = getIntent().getStringExtra("seat_active");
        print_type = getIntent().getStringExtra("print_type");
        showRight = getIntent().getBooleanExtra("extra_show_right", true);
        mCommonTask = new CommonTask(this);

        // Only the title and the optional right-hand text depend on type here; types 20 and 21
        // show the bound-device link only when showRight is true, while type 1004 always shows the
        // album link.
        if (type == 12) {
            tv_title_name.setText("扫码登录");
        } else if (type == 15) {
            tv_title_name.setText("扫一扫");
        } else if (type == 18) {//云设备 绑定
            tv_title_name.setText("扫一扫");
        } else if (type == 20 || type == 21) {
            tv_title_name.setText("新增云打印机");

            if(showRight)
                setRightText(TEXT_BOUND_DEVICE);
        } else if (type == 1004) {//创客码
            tv_title_name.setText("扫一扫");
            setRightText(TEXT_ALBUM);
            mMyQRCodeTV.setVisibility(View.VISIBLE);
        } else if (type == 1005) {//微信付款码
            tv_title_name.setText("请展示付款码");
        }else
            tv_title_name.setText("扫一扫");

        // The crop frame's position and size relative to this container are what initCamera scales
        // into camera pixels.
        mContainer = (RelativeLayout) findViewById(R.id.capture_containter);
        mCropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);

        /**
         * 动画效果
         */
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.95f);
        // The line sweeps from its own top to 95% of the parent's height over 3 s, reverses, and
        // repeats indefinitely.
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);

        // This runs after the type branches, so it overrides the visibility set for type 1004: the
        // my-QR-code link shows only for a logged-in user.
        if (PscLoginUtils.isUserLogin(this))
            mMyQRCodeTV.setVisibility(View.VISIBLE);
        else
            mMyQRCodeTV.setVisibility(View.GONE);

    }

    private CommonTask mCommonTask;
    @InjectView(id = R.id.tv_right_text)
    TextView mRightText;
    private boolean showRight = false;

    /**
     * The shown text doubles as the action key, since onRightTextClick compares it with TEXT_ALBUM
     * and TEXT_BOUND_DEVICE.
     */
    private void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);

    }

    /**
     * Dispatches on the label text itself, so the label must equal one of the two constants
     * exactly; any other text does nothing.
     */
    public void onRightTextClick(View v) {
        TextView tv = ((TextView) v);
        if (tv.getText().equals(TEXT_ALBUM)) {
            onClickAlbum();
        } else if (tv.getText().equals(TEXT_BOUND_DEVICE)) {
            DeviceListActivity.startActivity(this, true,type);
        }

    }

    /***
     * 申请相机权限
     */
    public void showCamera() {
        // Requests the permission only when it is missing; the answer arrives later through
        // onRequestPermissionsResult, and onCreate carries on with setup without waiting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
    }

    RxGalleryFinal mRxGalleryFinal;

    /**
     * Starts true because the light is off when the screen opens.
     */
    boolean lightOff = true;

    /**
     * lightOff true means the light is currently off; each call toggles it.
     */
    protected void light() {
        if (lightOff) { // 开灯
            lightOff = false;
            CameraManager.get().openLight();
        } else { // 关灯
            lightOff = true;

            CameraManager.get().offLight();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview surface whose holder is handed to CameraManager.openDriver in initCamera.
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // Activity从{@link #onPause}暂停后的返回重新创建，
            // {@link #surfaceCreated(SurfaceHolder holder)}会不被调用。在这里初始化了camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待{@link #surfaceCreated(SurfaceHolder holder)}被调用来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The beep plays only in normal ringer mode; silent or vibrate mode mutes it, but
        // vibration stays on either way.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // initBeepSound builds the player only while mediaPlayer is null, so repeated resumes
        // reuse the one prepared player.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit before closeDriver so decoding stops before the camera is released;
        // nulling it makes the next initCamera build a fresh one.
        if (cHandler != null) {
            cHandler.quitSynchronously();
            cHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        if (mRxGalleryFinal != null) {
            mRxGalleryFinal = null;
        }
        // The timer created once in onCreate is shut down only here; the player is released and
        // cleared so no later beep can use it.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Created in initCamera and cleared in onPause; handleDecode sends it restart_preview to
     * resume scanning after a code is rejected.
     */
    private CaptureActivityHandler cHandler;


    @InjectView(id = R.id.tv_my_qr_code)
    TextView mMyQRCodeTV;

    @InjectView(id = R.id.tv_scan_tip)
    TextView tv_scan_tip;

    /**
     * Receives decoded text from the camera decode path or from onClickAlbum's UI callback. It
     * reports activity to the inactivity timer, beeps and vibrates, then branches on type first
     * and, for types with no branch of their own, on markers in the text.
     */
    public void handleDecode(String result) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        // An empty result restarts the preview so the user can scan again without leaving the
        // screen.
        if (StringUtils.isEmpty(result)) {
            cHandler.sendEmptyMessage(R.id.restart_preview);
            ToastUtil.showToast(this, "二维码有误，请重新扫描正确的二维码");

            return;
        }
        //跳转
        if (type == 20 || type == 21) {  //扫码绑定打印机
            // Parse errors are swallowed and leave scanBean null, so malformed JSON takes the same
            // reject path as an unparsable code.
            PrintBindScanBean scanBean = null;
            try {
                scanBean = FastJsonUtil.model(result, PrintBindScanBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (scanBean == null) {
                cHandler.sendEmptyMessage(R.id.restart_preview);
                ToastUtil.showToast(this, "二维码有误，请重新扫描正确的二维码");
                return;
            }
            Intent data = new Intent();
            // Returned with RESULT_OK under the keys "matginecode" and "qrkey", spelled exactly as
            // they are here.
            data.putExtra("matginecode", scanBean.getMachineCode()).putExtra("qrkey", scanBean.getQrKey());
            setResult(RESULT_OK, data);
            finish();
        } else if (type == 18) {//云设备 绑定

            // A matching code is split on carriage returns and its second field goes to
            // CameraBindActivity; "ys7\rABC" yields "ABC", while text with no carriage return
            // gives one field and is rejected.
            if (result.contains("ys7")) {
                String[] ys7 = result.split("\\r");
                if (ys7.length < 2) {
                    cHandler.sendEmptyMessage(R.id.restart_preview);
                    ToastUtil.showToast(this, "不支持的设备");
                    return;
                }

                Intent intent = new Intent(this, CameraBindActivity.class)
                        .putExtra("extra_camera_code", ys7[1]);
                startActivity(intent);
                CaptureActivity.this.finish();

            } else {
                ToastUtil.showToast(this, "不支持的设备");

            }


        } else if (type == 15) {
            // 店管家登录扫码
            if (result.contains("device_sid")) {
                // device_sid is tested before sid because "device_sid" also contains "sid";
                // swapping the order would send login codes down the shop branch.
                dealLoginScan(result);

            } else if (result.contains("sid")) { //店铺扫码
                // The sid value starts four characters after the last "sid", skipping "sid" plus
                // one separator, so "...?sid=42" yields "42"; this check rejects a "sid" too close
                // to the end for that substring.
                if (result.lastIndexOf("sid") + 4 > result.length()) {
                    cHandler.sendEmptyMessage(R.id.restart_preview);
                    ToastUtil.showToast(this, "无法识别的二维码，请重新扫描正确的二维码！");
                    return;
                }
                String sid = result.substring(result.lastIndexOf("sid") + 4);

                Intent data = new Intent();
                data.putExtra("sid", sid);
                // Result code 15 is also used by type 9, so either scan hands the caller the sid
                // the same way.
                setResult(15, data);
                finish();
            } else if (result.contains("/-")) {//收款码
                // Stores the segment after the first "/-" and keeps scanning; nothing else is done
                // with this code here.
                encode = result.split("/-")[1];
                cHandler.sendEmptyMessage(R.id.restart_preview);
            } else {
                cHandler.sendEmptyMessage(R.id.restart_preview);
                ToastUtil.showToast(this, "无法识别的二维码，请重新扫描正确的二维码！");
            }
        } else if (type == 12) {//店管家登录
            dealLoginScan(result);
        } else if (type == 7) {
            // Type 7 returns the launching Intent itself, with auto_code added, under result code
            // 1.
            Intent intent = getIntent();
            intent.putExtra("auto_code", result);
            setResult(1, intent);
            finish();
        } else if (type == 9) {//店铺二维码扫描
            if (result.contains("sid")) {
                String sid = null;
                // substring throws only when fewer than four characters follow the last "sid";
                // that case is caught and shown as a scan error.
                try {
                    sid = result.substring(result.lastIndexOf("sid") + 4);
                } catch (Exception e) {
                    e.printStackTrace();
                    cHandler.sendEmptyMessage(R.id.restart_preview);
                    ToastUtil.showToast(this, R.string.scan_member_error);
                    return;
                }

                Intent data = new Intent();
                data.putExtra("sid", sid);
                setResult(15, data);
                finish();
            } else {
                cHandler.sendEmptyMessage(R.id.restart_preview);
                ToastUtil.showToast(this, R.string.scan_member_error);
            }
        } else if (type == 10) {// 储值卡折扣扫码
            // Types 10, 1004, 24, 25 and 1005 all return the raw text, under result codes 16,
            // 1002, 25, 26 and 1006 respectively.
            Intent data = new Intent();
            data.putExtra("discount", result);
            setResult(16, data);
            finish();
        } else if (type == 1004) {// 普通扫码 展示我的创客码
            Intent data = new Intent();
            data.putExtra("scan_code_result", result);
            setResult(1002, data);
            finish();
        } else if (type == 24) {// 加入TV账号
            Intent data = new Intent();
            data.putExtra("scan_code_result", result);
            setResult(25, data);
            finish();
        } else if (type == 25) {// 优微装修授权
            Intent data = new Intent();
            data.putExtra("scan_code_result", result);
            setResult(26, data);
            finish();
        } else if (result.contains("go/") || result.contains("/-")) {//微营销活动扫码成为粉丝
            if (result.contains("/-")) {
                encode = result.split("/-")[1];
            } else {
                encode = result.split("go/")[1];
            }
            cHandler.sendEmptyMessage(R.id.restart_preview);
        } else if (type == 1005) {// 微信付款
            Intent data = new Intent();
            data.putExtra("scan_code_result", result);
            setResult(1006, data);
            finish();
        } else {
            // Any other type with unmarked text is rejected and scanning restarts.
            cHandler.sendEmptyMessage(R.id.restart_preview);
            Toast.makeText(this, "不存在该二维码，请重新扫描正确的二维码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录扫码
     *
     * @param result
     */
    private void dealLoginScan(String result) {

        // Reads device_sid and timestamp from the parameter map built by StringUtils.urlSplit; if
        // either is empty the code is rejected and scanning restarts.
        Map params = StringUtils.urlSplit(result);


        String deviceId = (String) params.get("device_sid");
        String timestamp = (String) params.get("timestamp");

        if (StringUtils.isEmpty(deviceId) || StringUtils.isEmpty(timestamp)) {
            cHandler.sendEmptyMessage(R.id.restart_preview);
            ToastUtil.showToast(this, "无法识别的二维码，请重新扫描正确的二维码！");
        } else {

            // A non-numeric timestamp makes parseLong throw NumberFormatException, which is
            // treated as an unrecognised code.
            long time;
            try {
                time = Long.parseLong(timestamp);
            } catch (NumberFormatException e) {
                cHandler.sendEmptyMessage(R.id.restart_preview);
                ToastUtil.showToast(this, "无法识别的二维码，请重新扫描正确的二维码！");
                return;
            }
            // The timestamp is taken as seconds since the epoch: with now at 1000 and time 650,
            // diff is 350, above 300, so a code older than five minutes opens ScanLoginResult in
            // its expired state; a future timestamp gives a negative diff and passes.
            long diff = (System.currentTimeMillis() / 1000) - time;
            if (diff > 300) {//二维码已过期
                Intent resultIntent = new Intent(mContext, ScanLoginResult.class);
                resultIntent.putExtra("extra_login_expire", true);
                startActivity(resultIntent);
                finish();
            } else
                new AuthCheckTask().execute(deviceId);
        }
    }

    /**
     * Runs the auth check off the main thread for the device id from dealLoginScan. onPostExecute
     * returns early if this Activity has finished meanwhile, and on success opens ScanLoginResult
     * with the parsed BaseBean and the device id.
     */
    class AuthCheckTask extends AsyncTask<String, Void, Response> {
        /**
         * Saved in doInBackground so onPostExecute can forward it to ScanLoginResult.
         */
        private String deviceId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Response doInBackground(String... params) {
            try {
                deviceId = params[0];
                // An IOException turns into a null Response, which onPostExecute reports as a
                // network error.
                return OkHttpUtilUsage.getAuthCheck(params[0], userinfo.getOperate_user_id(), userinfo.getAuth_code());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (CommonUtils.isActivityFinished(CaptureActivity.this))
                return;

            if (response != null) {
                try {
                    // The body is read once, before the status check, so a failed response's body
                    // is shown as the toast text. A null response from an IOException shows
                    // a message and restarts the preview.
                    String result = response.body().string();

                    if (response.isSuccessful()) {

                        BaseBean bean = FastJsonUtil.model(result, BaseBean.class);

                        Intent resultIntent = new Intent(mContext, ScanLoginResult.class);
                        resultIntent.putExtra("extra_login_scan", bean);
                        resultIntent.putExtra("extra_login_deviceid", deviceId);
                        startActivity(resultIntent);
                        finish();

                    } else {
                        ToastUtil.showToast(mContext, result);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // cHandler can be null here if onPause ran while the request was in flight.
                if (cHandler != null)
                    cHandler.sendEmptyMessage(R.id.restart_preview);
                ToastUtil.showToast(mContext, "网络异常，请稍后重试");
            }
        }
    }


    /**
     * Opens the camera driver on the given surface, converts the crop frame into camera pixels and
     * stores it, then makes sure a decode handler exists.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            int width = point.x;
            int height = point.y;
            // 相机分辨率为横向，映射到竖屏时 x/y 互换
            int x = mCropLayout.getLeft() * height / mContainer.getWidth();
            int y = mCropLayout.getTop() * width / mContainer.getHeight();
            int cropWidth = mCropLayout.getWidth() * height / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * width / mContainer.getHeight();
            setX(x);
            setY(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
            // 设置是否需要截图
            setNeedCapture(true);
        } catch (IOException ioe) {
            // A failure to open the camera or compute the frame returns before the handler is
            // created, so no decoding runs until a later initCamera succeeds.
            ioe.printStackTrace();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // An existing handler is kept; onPause nulls it, so every resume after a pause builds a
        // new one.
        if (cHandler == null) {
            cHandler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of using this
        // surface.
        hasSurface = false;

    }

    /**
     * Null before initCamera succeeds and again after onPause.
     */
    public Handler getHandler() {
        return cHandler;
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has taken the data range.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so playBeepSoundAndVibrate skips the sound
                // while still vibrating.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Sound needs both playBeep and a prepared player; vibration depends only on vibrate.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this Activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing
        // here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * These labels are used both as the displayed right-hand text and as the dispatch keys in
     * onRightTextClick.
     */
    private static final String TEXT_ALBUM = "相册";
    private static final String TEXT_BOUND_DEVICE = "已绑定设备";

    /**
     * Lets the user pick one image, shows a dialog, decodes a QR code from the image on a pool
     * thread, and passes the text to handleDecode on the main thread through the UIHandler; any
     * decode failure shows a toast instead.
     */
    private void onClickAlbum() {
        // The gallery builder is created on first use and reused for later album picks.
        if (mRxGalleryFinal == null) {
            mRxGalleryFinal = RxGalleryFinal.with(CaptureActivity.this);
        }

        mRxGalleryFinal.image()
                .radio()
                .imageLoader(ImageLoaderType.UNIVERSAL)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(final ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        if (CommonUtils.isActivityFinished(CaptureActivity.this))
                            return;
                        // Outside touches cannot dismiss the dialog; only the success or failure
                        // callback closes it.
                        final CommonDialog dialog = CommonDialog.create(CaptureActivity.this);
                        dialog.setContentView(R.layout.dialog_decode_qr_code);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        final UIHandler handler = new UIHandler<>(new UI<String, String>() {
                            @Override
                            public void onUISuccess(String response) {
                                if (CommonUtils.isActivityFinished(CaptureActivity.this))
                                    return;

                                dialog.dismiss();
                                // Gallery results go through the same type routing as camera
                                // scans.
                                handleDecode(response);

                            }

                            @Override
                            public void onUIFailure(String error) {
                                if (CommonUtils.isActivityFinished(CaptureActivity.this))
                                    return;
                                dialog.dismiss();
                                ToastUtil.showToast(error);
                            }

                        });

                        ThreadPoolUtil.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int width = imageRadioResultEvent.getResult().getWidth();
                                    int height = imageRadioResultEvent.getResult().getHeight();
                                    // For 4000x3000, shorterSide=3000 gives
                                    // 3000/100=30. Any side under 100 gives 0, which is clamped to
                                    // 1 below.
                                    int shorterSide = (width > height ? height : width);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = shorterSide / 100;
                                    if (options.inSampleSize <= 0) {
                                        options.inSampleSize = 1;
                                    }

                                    // decodeFile returns null for an unreadable file; the
                                    // exception that follows is caught below as a failed decode.
                                    Bitmap sampledBitmap = BitmapFactory.decodeFile(imageRadioResultEvent.getResult().getOriginalPath(), options);

                                    int w = sampledBitmap.getWidth();
                                    int h = sampledBitmap.getHeight();
                                    // This holds one ARGB int per pixel of the sampled bitmap,
                                    // not of the full-size photo.
                                    int[] data = new int[w * h];
                                    sampledBitmap.getPixels(data, 0, w, 0, 0, w, h);

                                    RGBLuminanceSource luminanceSource = new RGBLuminanceSource(w, h, data);
                                    //转换成二进制图片
                                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
                                    QRCodeReader reader = new QRCodeReader();
                                    // decode throws when no QR code is found, which also lands in
                                    // the catch.
                                    Result rawResult = reader.decode(binaryBitmap);
                                    handler.postSuccessMainHandler(rawResult.getText());
                                    sampledBitmap.recycle();
                                } catch (Exception | OutOfMemoryError e) {
                                    // Any exception, including no code found, and an
                                    // OutOfMemoryError from a large image all end in the same
                                    // failure message on the main thread.
                                    handler.postFailureMainHandler("未识别到二维码");
                                }
                            }
                        });

                    }
                })

                .openGallery();
    }


    /**
     * Opens the business card screen with the current IM profile's nickname, identifier and avatar
     * URL, and does nothing when no profile is loaded.
     */
    public void onMyQRCodeClick(View view) {
        TIMUserProfile user = IMUserInfo.getInstance().getTimUserProfile();
        if (user != null) {
            BusinessCardActivity.toBusinessCardActivity(this, user.getNickName(), user.getIdentifier(), user.getFaceUrl(), "", "personal");
        }
    }
}
