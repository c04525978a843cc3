/*
 * Shows a pile of circular avatar images and drives a repeating ticker on a caller-supplied
 * Handler. setHandlerView stores the URLs, builds one image view per URL into the inner pileView,
 * and posts the runnable. Every two seconds the runnable fades and slides the chart image in,
 * raises the visitor count text by one, and swaps the oldest avatar for the next URL in
 * round-robin order. allView mirrors the order of pileView's children, and urlPosition carries
 * over between calls. The ticker stops when running is false, when removeCallbacks or
 * removeHandlerCallbacks is called, or when there are no URLs.
 */
package com.bellator.psc.main.common.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PileAvertView extends LinearLayout {


    private TextView mTvBookingJoinNum;
    private ImageView mIvChart;
    Handler mHandler;
    public static final int VISIBLE_COUNT = 3;
    @BindView(R.id.pile_view)
    PileView pileView;
    private WeakReference<Context> mContextRef;
    List<View> allView = new ArrayList<>();
    /**
     * Starting count, used until setHandlerView passes a positive value.
     */
    int visitor = 4767889;
    List<String> imageUrls = new ArrayList<>();


    private int urlPosition = 0;


    private volatile boolean running = true;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When running is false, the tick neither animates nor re-posts itself, so the loop
            // ends until setHandlerView posts it again.
            if (PileAvertView.this.isRunning()) {
                if (null != mIvChart) {
                    mIvChart.setVisibility(VISIBLE);
                    // Slides on the vertical axis from the bottom coordinate to the top coordinate
                    // while fading alpha from 0 to 1, after a 1 s delay over 1 s.
                    PropertyValuesHolder pvhEndY = PropertyValuesHolder.ofFloat("translationY", mIvChart.getBottom(), mIvChart.getTop());
                    PropertyValuesHolder pvhEndA = PropertyValuesHolder.ofFloat("alpha", 0, 1);
                    ObjectAnimator cloneY = ObjectAnimator.ofPropertyValuesHolder(mIvChart, pvhEndY, pvhEndA);
                    cloneY.setDuration(1000);
                    cloneY.setStartDelay(1000);
                    cloneY.start();
                }


                if (null != mTvBookingJoinNum) {
                    mTvBookingJoinNum.setText(visitor + "人在逛");
                    visitor++;
                }
                // The tick is re-posted only while URLs exist, so an empty list ends the loop
                // after this tick.
                if (null != imageUrls && imageUrls.size() > 0) {
                    // Wraps the index around. With 3 URLs it shows positions 0, 1 and 2, then 3 is
                    // greater than 2, so it resets to 0.
                    if (urlPosition > imageUrls.size() - 1) {
                        urlPosition = 0;
                    }
                    addAvertImages(imageUrls.get(urlPosition));
                    urlPosition++;
                    // Each tick schedules only the next one, so at most one copy is pending once
                    // setHandlerView has removed the earlier one.
                    mHandler.postDelayed(this, 2000L);
                }
            }

        }
    };


    public PileAvertView(Context context) {
        // The two-argument constructor already sets the context reference and inflates the layout.
        this(context, null);
        mContextRef = new WeakReference(context);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContextRef = new WeakReference(context);
        initView();
    }


    private void initView() {
        Context context = mContextRef.get();
        if (null != context) {
            // Inflates the layout into this view and binds pileView, which every later method
            // dereferences.
            ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_psc_group_pile_avert, this));
        }
    }


    public void setViewSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) pileView.getLayoutParams();
        // Only the width is applied, converted from dp to pixels.
        layoutParams.width = (int) dp2px(width);
        pileView.setLayoutParams(layoutParams);
    }

    /**
     * Scales by the screen density. For example, 30 dp at density 2.0 gives 60 px.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setHandlerView(List<String> mImageUrls, Handler handle, ImageView ivChart, TextView tvVisitor, int mVisitor) {
        mIvChart = ivChart;
        mTvBookingJoinNum = tvVisitor;
        mHandler = handle;
        // Zero or a negative count keeps the current count.
        if (mVisitor > 0) {
            visitor = mVisitor;
        }if (null != tvVisitor && visitor > 0) {
            tvVisitor.setText(visitor + "人在逛");
        }
        // A null or empty list keeps the earlier URLs.
        if (null != mImageUrls && mImageUrls.size() > 0) {
            imageUrls.clear();
            allView.clear();
            imageUrls.addAll(mImageUrls);
        }
        // Rebuilds the whole pile from every stored URL, one circular view per URL, in list order.
        if (imageUrls.size() > 0) {
            pileView.removeAllViews();
            allView.clear();
            Context context = mContextRef.get();
            // Views are created only for an Activity context that has not finished. Otherwise
            // pileView and allView stay empty, and addAvertImages then returns at once.
            if (null != context && context instanceof Activity && !CommonUtils.isActivityFinished((Activity) context)) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    CircleImageView v = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.layout_psc_group_pile_avert_item, pileView, false);
                    Glide.with(context).load(imageUrls.get(i)).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(new RequestOptions().placeholder(R.drawable.psc_goods_default))
                            .into(v);
                    allView.add(v);
                }
                for (View view : allView) {
                    pileView.addView(view);
                }
            }
            // Removing before posting keeps repeated calls from stacking several loops.
            // urlPosition is not reset here.
            if (null != mHandler) {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 2000L);
            }
        }
    }


    public void addAvertImages(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty pile has no oldest view to swap.
        if (allView.size() == 0) {
            return;
        }
        // Removes the oldest view at index 0 from both lists so the pile size stays constant. If
        // the context check below fails, the view is not replaced and the pile shrinks by one.
        View view = allView.get(0);
        pileView.removeView(view);
        allView.remove(0);

        Context context = mContextRef.get();
        if (null != context && context instanceof Activity && !CommonUtils.isActivityFinished((Activity) context)) {
            CircleImageView v = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.layout_psc_group_pile_avert_item, pileView, false);
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(new RequestOptions().placeholder(R.drawable.psc_goods_default))
                    .into(v);
            // The new view slides on the horizontal axis from its left coordinate to the negative
            // of that value while fading in.
            ObjectAnimator objectAnimator = getObjectAnimator(v.getLeft(), -v.getLeft(), v, true);
            objectAnimator.start();
            allView.add(v);
            // Index size minus 1 is the end of pileView. With 3 views: removing one leaves 2
            // children, allView grows back to 3, and the new view goes in at index 2, the last
            // slot, matching allView's order.
            pileView.addView(v, allView.size() - 1);
        }
    }

    private ObjectAnimator getMObjectAnimator(float fromX, float toX, Object target) {
        PropertyValuesHolder pvhEndX = PropertyValuesHolder.ofFloat("translationX", fromX, toX);
        PropertyValuesHolder pvhEndA = PropertyValuesHolder.ofFloat("alpha", 1, 1);
        ObjectAnimator cloneX = ObjectAnimator.ofPropertyValuesHolder(target, pvhEndX, pvhEndA);
        cloneX.setDuration(1000);
        cloneX.setStartDelay(1000);
        return cloneX;
    }

    /**
     * When in is true, alpha goes from 0 to 1, otherwise from 1 to 0. Both cases use a 1 s delay
     * and a 1 s duration.
     */
    private ObjectAnimator getObjectAnimator(float fromX, float toX, Object target, boolean in) {
        PropertyValuesHolder pvhEndX = PropertyValuesHolder.ofFloat("translationX", fromX, toX);
        PropertyValuesHolder pvhEndA = PropertyValuesHolder.ofFloat("alpha", (in ? 0 : 1), (in ? 1 : 0));
        ObjectAnimator cloneX = ObjectAnimator.ofPropertyValuesHolder(target, pvhEndX, pvhEndA);
        cloneX.setDuration(1000);
        cloneX.setStartDelay(1000);
        return cloneX;
    }


    /**
     * Cancels the pending tick but keeps the Handler.
     */
    public void removeCallbacks() {
        if (null != mHandler) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Also drops the Handler reference, so later calls do nothing until setHandlerView supplies a
     * Handler again.
     */
    public void removeHandlerCallbacks() {
        if (null != mHandler) {
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }
    }
}
