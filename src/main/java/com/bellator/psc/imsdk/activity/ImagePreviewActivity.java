/*
 * Shows the image named by the "path" extra, fitted to the screen and turned upright by its EXIF
 * orientation, and lets the user choose whether to send the original. onCreate reads the path,
 * wires the title bar's more-text action and then calls showImage. showImage first reads only the
 * image bounds to pick a power-of-two sample size, then decodes, scales and rotates the bitmap,
 * and labels the checkbox with the file size from getFileSize. Tapping the action returns the path
 * and the checkbox state with RESULT_OK.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;

import java.io.File;
import java.io.IOException;

/**
 * 图片预览界面，提供给用户选择是否发送原图使用
 */
public class ImagePreviewActivity extends Activity{
    private String path;
    private CheckBox isOri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        // The path must be set before showImage runs, since that method reads only this field.
        path = getIntent().getStringExtra("path");
        isOri = (CheckBox) findViewById(R.id.isOri);

        TemplateTitle title = (TemplateTitle) findViewById(R.id.imagePreviewTitle);
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", isOri.isChecked());
                // The caller gets back the same path plus whether
                // "original image" was ticked.
                ImagePreviewActivity.this.setResult(RESULT_OK, intent);
                ImagePreviewActivity.this.finish();
            }
        });

        showImage();
    }

    /**
     * 显示图片
     */
    private void showImage() {
        if (path.equals("")) return;
        File file = new File(path);
        if (file.exists()) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; they
            // stay 0 if the file cannot be decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // An empty file that also yields no width cannot be shown, so the screen closes with
            // no result.
            if (file.length() == 0 && options.outWidth == 0) {
                finish();
                return;
            }

            //计算原图大小，如果不存在原图则显示的三倍压缩大小
            long oriLength = file.length();
            // Fallback size estimate: a 1200x900 image gives 1200*900/3 = 360000 bytes.
            if (oriLength == 0) oriLength = options.outWidth * options.outHeight / 3;

            int width = options.outWidth;
            int height = options.outHeight;
            int dWidth = 0;
            int dHeight = 0;
            // Landscape images fit the display width and portrait images fit its height, keeping
            // the aspect ratio: 4000x3000 on a 1080-wide display gives 1080x810.
            if (width > height) {
                int w = getWindowManager().getDefaultDisplay().getWidth();
                dWidth = w;
                dHeight = w * height / width;
            } else {
                int h = getWindowManager().getDefaultDisplay().getHeight();
                dWidth = h * width / height;
                dHeight = h;
            }


            // be doubles while both halved sides still exceed the target: for 4000x3000 to
            // 1080x810, halves are 2000x1500, which passes at be=1 but not at be=2 (1000, 750), so
            // be stays 2.
            int be = 1;
            if (height > dHeight || width > dWidth) {
                int h = height / 2;
                int w = width / 2;
                while (h / be > dHeight && w / be > dWidth) be *= 2;
            }

            isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + getFileSize(oriLength) + ")");
            try {
                options.inSampleSize = be;
                options.inJustDecodeBounds = false;

                // Scale from the subsampled size to the target: 1080/(4000/2) = 0.54 and
                // 810/(3000/2) = 0.54.
                float scaleWidth = ((float) dWidth) / (width / be);
                float scaleHeight = ((float) dHeight) / (height / be);

                Matrix m = new Matrix();
                m.postScale(scaleWidth, scaleHeight);
                ExifInterface exif;
                int val;
                Bitmap bm = BitmapFactory.decodeFile(path, options);
                if (bm == null) {
                    Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rotation is added after the scale, so the matrix scales first and then turns the
                // image by the EXIF angle.
                exif = new ExifInterface(path);
                val = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (val) {
                    case ExifInterface.ORIENTATION_NORMAL:

                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        m.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        m.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        m.postRotate(270);
                        break;
                    default:
                        break;
                }

                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                ((ImageView)findViewById(R.id.image)).setImageBitmap(bm);
            } catch (IOException e) {
                Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A missing file closes the screen without setting a result.
            finish();
        }
    }

    /**
     * 根据长度格式化文件大小
     *
     * @param length long值
     * @return 文件大小 % 如1K, 1M
     */
    private String getFileSize(long length) {
        // Sizes are truncated, not rounded: 1536 bytes shows "1K" and 5000000 bytes shows "4M".
        StringBuilder buf = new StringBuilder();
        if (length < 1024) {
            buf.append(length).append("B");
        } else if (length < 1024 * 1024) {
            buf.append(length / 1024).append("K");
        } else {
            buf.append(length / 1024 / 1024).append("M");
        }
        return buf.toString();
    }
}
