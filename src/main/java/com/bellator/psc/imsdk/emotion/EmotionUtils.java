/*
 * Loads the numbered emoticon assets into static maps that EmotionView reads through getEmojiMap.
 * initEmotions must run first, or both maps are still null.
 */
package com.bellator.psc.imsdk.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.ArrayMap;

import java.io.IOException;
import java.io.InputStream;

public class EmotionUtils {

    public static final int EMOTION_CLASSIC_TYPE = 0X0001;

    public static ArrayMap<String,Bitmap> EMPTY_MAP;
    /**经典表情转换Map**/
    public static ArrayMap<String, Bitmap> EMOTION_CLASSIC_MAP;


    public void initEmotions(Context context) {
        // Each call replaces both maps, so a reference taken earlier keeps the old contents.
        EMPTY_MAP = new ArrayMap<>();
        EMOTION_CLASSIC_MAP = new ArrayMap<>();
        // Tries asset numbers 0 to 134; one whose asset fails to open is skipped, so the map holds
        // only those that loaded.
        for (int i = 0; i < 135; i++) {
            try {
                InputStream inputStream = context.getAssets().open(String.format("emoticon/%d.gif", i));
                Bitmap temp = BitmapFactory.decodeStream(inputStream);
                Matrix matrix = new Matrix();
                int width = temp.getWidth();
                int height = temp.getHeight();
                // A scale of 1 on both axes gives a copy at the decoded size.
                float scaleWidth = 1;
                float scaleHeight = 1;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap bitmap = Bitmap.createBitmap(temp, 0, 0, width, height, matrix, true);
                // The key is the asset number as a decimal string, for example "7" for
                // emoticon/7.gif.
                EMOTION_CLASSIC_MAP.put(i + "", bitmap);
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    public static ArrayMap<String, Bitmap> getEmojiMap(int type){
        switch (type){
            case EMOTION_CLASSIC_TYPE:
                return EMOTION_CLASSIC_MAP;
            default:
                // Any other type gets the empty map, which yields no grid pages.
                return EMPTY_MAP;
        }
    }
}
