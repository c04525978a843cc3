/*
 * Shows a user's avatar either as an image loaded from a path or as the name in a text view,
 * keeping exactly one of the two views visible.
 */
package com.bellator.psc.imsdk.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

/**
 * 头像的显示
 */
public class AvatarShow {

    // 在图片和文字之间切换显示
    public static void showView(final boolean isImage, ImageView iv, TextView tv) {
        if (isImage) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public static void setUserIcon(ImageView iv, TextView tv, final String imagePath, final String name){
        // An empty path, as judged by StringUtils.isEmpty, selects the text view, and the image
        // view is then hidden and never loaded.
        final boolean isImage = !StringUtils.isEmpty(imagePath);
        showView(isImage, iv, tv);
        if (isImage) {
            ImageLoaderUtil.disPlay(imagePath, iv);
        } else {
            tv.setText(name);
        }
    }
}
