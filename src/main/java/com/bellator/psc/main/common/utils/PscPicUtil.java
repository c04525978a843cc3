/*
 * Media helpers for screens. They batch-upload picked images or videos through PscFileUpHelp and
 * open the image pager, video and send-preview screens. They also check whether two timestamps lie
 * within 24 hours, save a drawn view as a JPEG to the gallery and build QR code bitmaps.
 */
package com.bellator.psc.main.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.ImagePictureActivity;
import com.bellator.psc.main.bean.PscSourcesBean;
import com.bellator.psc.util.FileUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.video.VideoPlayActivity;
import com.bellator.psc.view.pinchImageview.FengNiaoImageSource;
import com.bellator.psc.view.pinchImageview.PagerActivity;
import com.zbar.lib.encoding.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.duohuo.dhroid.util.NetworkUtils;

public class PscPicUtil {
    /**
     * Save directory on external storage; it ends in a separator so a file name can be appended.
     */
    private static final String DEF_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "psc" + File.separator + "image" + File.separator;
    public static final String PHOTO_NAME_PREFIX = "IMG_";
    public static final String IMG_NAME_POSTFIX = ".jpg";

    /**
     * @param mediaDataBeans 上传图片 或则是视频
     */

    public static void uploadPatchLoadingFile(Context context, List<MediaDataBean> mediaDataBeans, LogCallBack logCallBack, int position) {
        // Does nothing for a null or empty list; when offline it shows a no-network toast instead
        // of uploading.
        if (mediaDataBeans == null || mediaDataBeans.size() == 0) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
            return;
        }

        String type = "1";

        // Only the first item's type is read, so the whole batch is uploaded either as images
        // (type 0 gives "1") or as videos (any other type gives "2").
        if (mediaDataBeans.get(0).getType() == 0) {
            type = "1";
        } else {
            type = "2";
        }

        List<String> mediaPaths = new ArrayList<>();
        for (MediaDataBean mediaDataBean : mediaDataBeans) {
            mediaPaths.add(mediaDataBean.getMediaPath());
        }

        PscFileUpHelp pscFileUpHelp = new PscFileUpHelp();
        // position is handed back unchanged with every result, so the caller can tell which slot
        // the results belong to; the true flag shows the loading dialog.
        pscFileUpHelp.upFilePathList(context, mediaPaths, type, new PscFileUpHelp.FileCallBack() {
            @Override
            public void onSuccess(PscSourcesBean pscSourcesBean) {
                logCallBack.onSuccess(pscSourcesBean, position);
            }

            @Override
            public void onError(String message) {
                logCallBack.onError(message, position);
            }
        }, true);

    }

    public interface LogCallBack {
        void onSuccess(PscSourcesBean pscSourcesBean, int position);

        void onError(String message, int position);
    }

    /**
     * Opens the pager at the index of the item whose url equals the given bean's url. With several
     * matches the last one wins, with none it opens at 0, and an empty list opens nothing.
     */
    public static void showPaperPreview(Context context, PscSourcesBean pscSourcesBean
            , List<PscSourcesBean> pscSourcesBeanList) {
        List<FengNiaoImageSource> fengNiaoImageSourceList = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < pscSourcesBeanList.size(); i++) {
            PscSourcesBean pscSourcesBeanItem = pscSourcesBeanList.get(i);
            if (pscSourcesBean.getUrl().equals(pscSourcesBeanItem.getUrl())) {
                position = i;
            }

            FengNiaoImageSource fengNiaoImageSource = new FengNiaoImageSource(
                    pscSourcesBeanItem.getUrl(), pscSourcesBeanItem.getSourceType());

            fengNiaoImageSourceList.add(fengNiaoImageSource);
        }

        if (fengNiaoImageSourceList.size() > 0) {
            Intent zoomIntent = new Intent(context, PagerActivity.class);
            zoomIntent.putExtra("extra_list",
                    (Serializable) fengNiaoImageSourceList);
            zoomIntent.putExtra("extra_position", position);
            context.startActivity(zoomIntent);
        }


    }

    /**
     * A null bean is ignored; otherwise the bean's url is played.
     */
    public static void showVideoPreview(Activity activity, PscSourcesBean pscSourcesBean) {
        if (pscSourcesBean == null) {
            return;
        }

        VideoPlayActivity.toActivity(activity, pscSourcesBean.getUrl());
    }

    public static void showImageSendPreview(Activity activity, String url) {
        if (url == null) return;
        Intent intent = new Intent(activity, ImagePictureActivity.class);
        intent.putExtra("path", url);
        // Request code 6 identifies this preview's result in the calling activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm:ss" and returns true only when the end is not
     * before the start and at most 24 hours later; input that cannot be parsed gives false.
     */
    public static boolean judgmentDate(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1 = null;
        long count=0;
        try {
            d1 = format.parse(startDate);
            Date d2 = format.parse(endDate);
            // 毫秒ms
            count = d2.getTime() - d1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if(count<0){
            return false;
        }

        // Converts milliseconds to hours: 86,400,000 ms gives 24.0, which is still true, while one
        // more second gives about 24.0003, which is false.
        double v = count * 1.0 / (1000 * 60 * 60);

        if(v<=24){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The view must already have a non-zero size, since Bitmap.createBitmap rejects a zero width
     * or height.
     */
    public static void saveBitmapFromView(Context context, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap tBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tBitmap);
        int left = view.getLeft();
        int top = view.getTop();
        // Lays the view out at the origin at its current size while it draws, then restores its
        // original bounds.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        view.layout(left, top, left + width, top + height);
        tBitmap = Bitmap.createBitmap(tBitmap, 0, 0, tBitmap.getWidth(),
                tBitmap.getHeight());
        // The success toast shows only when the save returns true; saveBitmap shows its own
        // message when storage is missing.
        if (saveBitmap(context, tBitmap)) {
            ToastUtil.showToast("保存成功!");
        }
    }

    /**
     * 保存bitmap到本地
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // Returns false without writing when external storage is not mounted.
        boolean success = false;
        // 判断sdcard是否挂载
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "SD卡不存在!",
                    Toast.LENGTH_SHORT).show();
            return success;
        }

        // 文件路径（要保存的位置）
        String path = DEF_CACHE_PATH;
        // 目录不存在创建文件夹
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Names use the current time in milliseconds, giving IMG_<millis>.jpg, so each save
        // creates a new file.
        String photoName = PHOTO_NAME_PREFIX + System.currentTimeMillis() + IMG_NAME_POSTFIX;

        File f = new File(file, photoName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // Quality 100 is the highest JPEG quality, and the return value of compress becomes
            // the method's result.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The file is added to the media store and a scan broadcast is sent so it appears in
            // the gallery.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), photoName, null);

            Uri uri = FileUtil.getUriCompatN(context, f);
            //更新相册数据库
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri);

            context.sendBroadcast(scannerIntent);
        } catch (IOException e) {
            // An IOException anywhere from opening the stream to sending the broadcast returns
            // false; the finally block closes the stream if it was opened.
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (success) {
            return true;
        }
        return false;
    }

    /**
     * The url is URL-decoded before encoding. Without a logo only width is used, for a square
     * code; with a logo both sizes are used, and psc_logo must be a bitmap drawable. An encoding
     * failure returns null.
     */
    public static Bitmap createQrCode(Context context, String url, int width, int height, boolean selectLogo) {
        Bitmap qrCodeBitmap = null;
        try {
            String content = URLDecoder.decode(url);

            if (!selectLogo) {
                qrCodeBitmap = EncodingHandler.createQRCode(content, width);
            } else {
                Bitmap logoBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.psc_logo)).getBitmap();
                qrCodeBitmap = EncodingHandler.createImage(content, width, height, logoBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }
}
