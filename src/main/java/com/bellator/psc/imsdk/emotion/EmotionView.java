/*
 * Builds an emoticon picker: a ViewPager of 7-column grids, each holding up to 20 emoticons plus a
 * delete cell, with a page indicator that follows the selected page. The constructor loads the
 * bitmaps through EmotionUtils. getView inflates the layout, then builds the pages and the page
 * listener, which both need the views it has just found. Taps write into the MsgEditText, so
 * setEditText must be called before any cell is tapped.
 */
package com.bellator.psc.imsdk.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.MsgEditText;
import com.bellator.psc.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class EmotionView {


    Context context;

    /**表情**/
    private ViewPager mViewPager;
    private EmotionIndicatorView mLLIndicator;
    private EmotionPagerAdapter mEmotionPageAdapter;
    private MsgEditText editText;

    private int mEmotionMapType;

    EmotionUtils mEmotionUtils;

    /**
     * Every instance reloads all assets and replaces the shared static maps.
     */
    public EmotionView(Context context) {
        this.context = context;
        mEmotionUtils = new EmotionUtils();
        mEmotionUtils.initEmotions(context);
    }

    public EmotionView setEditText(MsgEditText editText) {
        this.editText = editText;
        return this;
    }

    public View getView(int emotionMapType) {
        // Stored before initEmotion because both page building and the click handlers read it.
        mEmotionMapType = emotionMapType;
        View view = LayoutInflater.from(context).inflate(R.layout.view_emotion, null,false);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_complate_emotion_layout);
        mLLIndicator = (EmotionIndicatorView) view.findViewById(R.id.ll_point_group);
        initEmotion(context);
        initListener();
        return view;
    }

    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Remembers the previously selected page so the indicator can move from it to the new
            // one; 0 matches the page shown first.
            int oldPagerPos = 0;
            @Override
            public void onPageSelected(int position) {
                mLLIndicator.playByStartPointToNext(oldPagerPos,position);
                oldPagerPos = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /** 初始化表情 */
    private void initEmotion(Context context) {
        // 获取屏幕宽度
        int gvWidth = DisplayUtil.getScreenWidth(context);
        // 平均间距
        int spacing = DisplayUtil.dip2px(context, 12);
        // 单个表情宽度
        int itemWidth = (gvWidth - spacing * 8) / 7;
        // GridView高度
        int gvHeight = itemWidth * 3 + spacing * 6;


        // The sizes above fit 7 columns into 8 gaps (two edge paddings and 6 between columns), and
        // the height fits 3 rows plus 6 spacings (two edge paddings and two vertical gaps of
        // double spacing). For example, with a width of 1080px and spacing of 36px, itemWidth =
        // (1080 - 288) / 7 = 113 and gvHeight = 339 + 216 = 555.
        List<GridView> emotionPageViews = new ArrayList<>();

        List<Bitmap> emotionBitmapList = new ArrayList<>();

        ArrayMap<String, Bitmap> emojiMap = EmotionUtils.getEmojiMap(mEmotionMapType);

        // Bitmaps are split into pages in the map's iteration order; 20 per page fill 3 rows of 7
        // with the delete cell as the 21st. With 135 loaded, that makes 6 full pages and a last
        // page of 15.
        for (String key : emojiMap.keySet()) {
            emotionBitmapList.add(emojiMap.get(key));
            // 每20个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotionBitmapList.size() == 20) {
                GridView gv = createEmotionGridView(emotionBitmapList, gvWidth, spacing, itemWidth, gvHeight);
                emotionPageViews.add(gv);
                // A new list is started instead of clearing the old one, because the page's
                // adapter keeps the old list.
                emotionBitmapList = new ArrayList<>();
            }
        }

        // Leftovers form a shorter last page; an empty map produces no pages, and the indicator is
        // told 0.
        if (emotionBitmapList.size() > 0) {
            GridView gv = createEmotionGridView(emotionBitmapList, gvWidth, spacing, itemWidth, gvHeight);
            emotionPageViews.add(gv);
        }
        mLLIndicator.initIndicator(emotionPageViews.size());
        mEmotionPageAdapter = new EmotionPagerAdapter(emotionPageViews);
        mViewPager.setAdapter(mEmotionPageAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gvWidth, gvHeight);
        // The pager is sized to exactly one grid.
        mViewPager.setLayoutParams(layoutParams);

    }


    /** 创建显示表情的GridView */
    private GridView createEmotionGridView(List<Bitmap> emotionBitmaps, int gvWidth, int padding, int itemWidth, int gvHeight) {
        GridView gv = new GridView(context);
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        // The same value serves as edge padding and horizontal gap, while the vertical gap is
        // double it, matching the 6 spacings in gvHeight.
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(2 * padding);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth, gvHeight);
        gv.setLayoutParams(params);
        final EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(context, emotionBitmaps, itemWidth, mEmotionMapType);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the delete cell removes the last character or emoticon.
                if (position == adapter.getCount() - 1) {
                    // 如果是最后一个，则是删除按钮
                    // An emoticon is an image over its one- or two-digit cell number, so it goes
                    // as a whole; other text goes one character at a time.
                    Editable text = editText.getText();
                    int end = editText.getSelectionEnd();
                    // With the cursor at 0 there is nothing before it to inspect.
                    ImageSpan[] spans = end > 0 ? text.getSpans(end - 1, end, ImageSpan.class) : new ImageSpan[0];
                    if (spans.length > 0) {
                        text.delete(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0]));
                    } else {
                        // A simulated delete key press lets the edit text remove one character by
                        // itself.
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                } else {
                    // position is the cell index within this page, so the text under the image is
                    // the emoticon's own key (its asset number), looked up by its bitmap.
                    Bitmap bitmap = (Bitmap) adapter.getItem(position);
                    ArrayMap<String, Bitmap> emojiMap = EmotionUtils.getEmojiMap(mEmotionMapType);
                    // The reverse lookup finds the key because the page lists were filled with the
                    // same Bitmap objects the map holds.
                    editText.addImageSpan(bitmap, null, "", emojiMap.keyAt(emojiMap.indexOfValue(bitmap)));
                }
            }
        });


        return gv;
    }

}
