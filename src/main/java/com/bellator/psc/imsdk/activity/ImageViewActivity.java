/*
 * Shows a cached image full screen, and any tap on the root layout closes the screen. The
 * "filename" extra is turned into a cache path by FileUtil.getCacheFilePath, and getImage loads
 * it. getImage subsamples the image by a power of two toward half the display size and rotates it
 * by its EXIF orientation, but does not scale it to an exact size. A null bitmap leaves the view
 * empty.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.util.FileUtil;

import java.io.IOException;

/**
 * 大图展示
 *
 */
public class ImageViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the first layout already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewActivity.this.finish();
            }
        });

        String filename = getIntent().getStringExtra("filename");
        ImageView image = (ImageView) findViewById(R.id.image);

        String path = FileUtil.getCacheFilePath(filename);
        Bitmap bitmap = getImage(path);
        if (bitmap != null){
            image.setImageBitmap(bitmap);
        }
    }
    /**
     * 加载大图并压缩
     */
    private Bitmap getImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this returns null and only fills the size fields; bmp is
        // assigned again by the real decode.
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int dWidth = 0;
        int dHeight = 0;
        if (width > height) {
            // Target is half the display: for 3000x4000 on a 1920-high display, h = 960 and dWidth
            // = 960*3000/4000 = 720.
            int w = getWindowManager().getDefaultDisplay().getWidth() / 2;
            dWidth = w;
            dHeight = w * height / width;
        } else {
            int h = getWindowManager().getDefaultDisplay().getHeight() / 2;
            dWidth = h * width / height;
            dHeight = h;
        }

        // For 3000x4000 to 720x960, halves are 1500x2000; be goes 1 to 2 to 4, stopping when 500
        // no longer exceeds 720, so the decode is about 750x1000.
        int be = 1;
        if (height > dHeight || width > dWidth) {
            int h = height / 2;
            int w = width / 2;
            while (h / be > dHeight && w / be > dWidth) be *= 2;
        }

        try {
            opts.inSampleSize = be;
            opts.inJustDecodeBounds = false;

			// The matrix gets only a rotation, so the result keeps the subsampled size.
			Matrix m = new Matrix();
			ExifInterface exif;
			int val;

            bmp = BitmapFactory.decodeFile(path, opts);
            if (bmp == null) {
                Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                return null;
            }
			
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
			
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            return bmp;
        } catch (IOException e) {
            // An EXIF read failure returns null with no toast, unlike a failed decode.
            return null;
        }
    }
}
