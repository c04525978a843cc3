// Stand-in for lany Banner 2.x (com.lany.banner.BannerView), which no registry here serves. An image
// carousel for layouts: a ViewPager whose pages (an image with a title line) are bound by the
// BannerAdapter; clicks go to adapter.onItemClicked; startAutoPlay() turns to the next page every
// 3 s, wrapping to the first, until stopAutoPlay().
package com.lany.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BannerView extends FrameLayout {

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private BannerAdapter mAdapter;
    private boolean mAutoPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (!mAutoPlaying) {
                return;
            }
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(new Pages(adapter));
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        mAutoPlaying = true;
        postDelayed(mNextPage, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) {
            removeCallbacks(mNextPage);
            postDelayed(mNextPage, AUTO_PLAY_DELAY);
        }
    }

    private static final class Pages extends PagerAdapter {
        private final BannerAdapter mAdapter;

        Pages(BannerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView title = new TextView(context);
            title.setSingleLine();
            page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            final Object item = mAdapter.getItem(position);
            mAdapter.bindImage(image, item);
            mAdapter.bindTitle(title, item);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemClicked(position, item);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
