/*
 * Supplies the cells for one page of the emoticon grid. Each bitmap in the list becomes a cell,
 * and one extra cell at the end shows the delete image. getView builds a fresh square container of
 * itemWidth for every call, ignoring convertView, and centres a 24dp image in it.
 */
package com.bellator.psc.imsdk.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellator.psc.R;
import com.bellator.psc.util.StringUtils;

import java.util.List;

/**
 * <p>
 * 表情GridView适配器 adapter
 * </p>
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<Bitmap> emotionImages;
    private int itemWidth;

    private int emotion_map_type;

    public EmotionGridViewAdapter(Context context, List<Bitmap> emotionImages, int itemWidth, int emotion_map_type) {
        this.context = context;
        this.emotionImages = emotionImages;
        this.itemWidth = itemWidth;
        this.emotion_map_type = emotion_map_type;
    }

    @Override
    public int getCount() {
        // One more than the bitmaps, so the last position is the delete cell; with 20 bitmaps,
        // positions 0–19 are emoticons and 20 is delete.
        return emotionImages.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below getCount() - 1 have a bitmap; the delete position has none.
        return emotionImages.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout ll_parent = new RelativeLayout(context);
        ImageView iv_emotion = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(StringUtils.dp2px(context, 24), StringUtils.dp2px(context, 24));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv_emotion.setLayoutParams(layoutParams);
        // The last cell gets the delete drawable; every earlier one shows its bitmap at the same
        // index.
        if (position == getCount() - 1) {
            iv_emotion.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            iv_emotion.setImageBitmap(emotionImages.get(position));
        }
        ll_parent.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        ll_parent.addView(iv_emotion);
        return ll_parent;
    }

}
