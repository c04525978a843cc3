/*
 * Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (the library is not served). It shows no
 * crop screen: it cuts the centred window of the requested aspect ratio out of the source
 * picture with Android's Bitmap APIs, scales it down to the maximum result size, writes it to
 * the destination Uri and finishes with RESULT_OK (RESULT_CANCELED when the picture cannot be
 * read or written). Declare it in the manifest (a translucent theme suits it).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops at once without a screen for the user. Unlike uCrop, a failure ends with RESULT_CANCELED
 * rather than uCrop's RESULT_ERROR with an error extra. A success returns only the output Uri,
 * without uCrop's extras for the crop's aspect ratio and size.
 */
public class UCropActivity extends Activity {
    /** Gesture sets of the crop screen's tabs. */
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI), output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            Log.e("UCrop", "crop failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri input, Uri output, float aspectX, float aspectY, int maxWidth, int maxHeight, int quality)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(input, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + input);
        }
        int[] window = window(options.outWidth, options.outHeight, aspectX, aspectY);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && window[0] / (sample * 2) >= maxWidth && window[1] / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = decode(input, options);
        if (source == null) {
            throw new IOException("cannot decode " + input);
        }
        window = window(source.getWidth(), source.getHeight(), aspectX, aspectY);
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / window[0], (float) maxHeight / window[1]));
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - window[0]) / 2,
                (source.getHeight() - window[1]) / 2, window[0], window[1], matrix, true);
        String path = output.getPath() == null ? "" : output.getPath().toLowerCase();
        OutputStream os = open(output);
        try {
            // Unlike uCrop, whose output format comes from its options and defaults to JPEG, the
            // format here follows the output path: a name ending in .png gives PNG, and any other
            // name gives JPEG.
            result.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            os.close();
        }
    }

    /** Width and height of the largest centred window with the aspect ratio x:y (0 keeps all). */
    private static int[] window(int width, int height, float x, float y) {
        if (x <= 0 || y <= 0) {
            return new int[]{width, height};
        }
        if (width * y > height * x) {
            return new int[]{Math.max(1, Math.round(height * x / y)), height};
        }
        return new int[]{width, Math.max(1, Math.round(width * y / x))};
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private OutputStream open(Uri uri) throws IOException {
        OutputStream os = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri);
        if (os == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return os;
    }
}
