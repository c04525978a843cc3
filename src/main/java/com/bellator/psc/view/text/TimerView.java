/*
 * Shows a countdown to an end time given in epoch seconds and notifies a callback when it is over.
 * setTime stores the end time and a tick count, refreshes the display and posts a tick. Each tick
 * on the handler lowers the count, redraws and posts the next tick. When the count reaches zero,
 * it clears its messages, lowers the run flag and calls onFinished. The digits are recomputed each
 * time from the end time and the device clock, so the tick count only decides when the countdown
 * stops.
 */
package com.bellator.psc.view.text;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.common.PscMyHandler;
import com.bellator.psc.util.TimeUtils;

/**
 * 需要停止计时或者页面销毁，请调用 stopComputeTime()
 *
 */
public class TimerView extends LinearLayout {

    private Context mContext;
    private TextView mDay, mDayS, mHour, mHourDot, mMin, mMinDot, mMse;
    /**
     * Ticks left before onFinished; setTime sets it and each tick lowers it by one.
     */
    private long dt = 0;
    private boolean run = true;
    private Handler handler;
    private TimerViewCallBack mTimerViewCallBack;

    /**
     * End moment in seconds, compared in setUi with System.currentTimeMillis() / 1000.
     */
    private long endTime;

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        inflateLayout(context);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflateLayout(context);
    }

    public TimerView(Context context) {
        super(context);
        this.mContext = context;
        inflateLayout(context);
    }

    public TimerViewCallBack getmTimerViewCallBack() {
        return mTimerViewCallBack;
    }

    public void setmTimerViewCallBack(TimerViewCallBack mTimerViewCallBack) {
        this.mTimerViewCallBack = mTimerViewCallBack;
    }

    private void inflateLayout(Context context) {
        if (null == handler) {
            // Each constructor runs inflateLayout, but the null check keeps a single handler per
            // view. The handler is built with the view's context.
            handler = new PscMyHandler(context) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        if (run) {
                            dt--;

                            setUi();
                            // Removing before reposting keeps at most one pending tick, even if
                            // setTime has also posted one.
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0,1000);

                            // The next tick is already posted at this point, so the finish branch
                            // must clear it. With dt at 2, the second tick brings it to 0, removes
                            // the pending tick and calls onFinished about two seconds after
                            // setTime.
                            if (dt <= 0) {
                                run = false;
                                handler.removeCallbacksAndMessages(null);
                                if (null != mTimerViewCallBack) {
                                    mTimerViewCallBack.onFinished();
                                }
                            }
                        }
                    }
                }
            };
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.psc_view_time_count, null);
        addView(view);
        mDay = (TextView) findViewById(R.id.time_day);
        mDayS = (TextView) findViewById(R.id.time_day_s);
        mHour = (TextView) findViewById(R.id.time_hour);
        mHourDot = (TextView) findViewById(R.id.time_hour_dot);
        mMin = (TextView) findViewById(R.id.time_min);
        mMinDot = (TextView) findViewById(R.id.time_min_dot);
        mMse = (TextView) findViewById(R.id.time_mse);
    }

    private void setUi() {
        // The result is split on colons and read as day, hour, minute and second, so it must hold
        // at least four fields.
        String timeLeft = TimeUtils.getBothTimeDiffValue(endTime, System.currentTimeMillis() / 1000);
        String[] parts = timeLeft.split(":");
        if (!TextUtils.isEmpty(timeLeft)) {
            mDay.setText(String.valueOf(parts[0]));
            mHour.setText(String.valueOf(parts[1]));
            mMin.setText(String.valueOf(parts[2]));
            mMse.setText(String.valueOf(parts[3]));
        }
    }

    /**
     * Hides or shows the day digits together with the day separator, using a View visibility
     * constant.
     */
    public void setTvDayVisiable(int state) {
        mDay.setVisibility(state);
        mDayS.setVisibility(state);
    }

    public void setTvBackGroud(int res) {
        mDay.setBackgroundColor(res);
        mHour.setBackgroundColor(res);
        mMin.setBackgroundColor(res);
        mMse.setBackgroundColor(res);
    }

    public void setTvColor(int res) {
        mDay.setTextColor(res);
        mHour.setTextColor(res);
        mMin.setTextColor(res);
        mMse.setTextColor(res);
    }

    public void setTvDotColor(int res) {
        mDayS.setTextColor(res);
        mHourDot.setTextColor(res);
        mMinDot.setTextColor(res);
    }

    public void setTvSize(float size){
        mDay.setTextSize(size);
        mHour.setTextSize(size);
        mMin.setTextSize(size);
        mMse.setTextSize(size);
    }

    public void setTime(long nowSeconds, long endTime) {

        // Both times are in seconds. For example, nowSeconds 1000 and endTime 1090 give 90 ticks. A
        // value of 0 or less stops after the first tick.
        this.dt = endTime - nowSeconds;
        this.endTime = endTime; //s
        // This re-arms a countdown that an earlier one finished or that the run flag paused. The
        // remaining time is then shown at once rather than after the first second.
        this.run = true;

        setUi();
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void stopComputeTime() {
        this.run = false;
        // Drops every pending tick and releases the handler, as the class note asks when the page
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public interface TimerViewCallBack {
        void onFinished();
    }
}
