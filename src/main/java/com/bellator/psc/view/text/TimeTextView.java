/*
 * Shows a days-hours-minutes-seconds countdown and counts it down itself. setTime parses the four
 * fields, shows them and posts a tick. Each tick on the handler calls computeTime to step back one
 * second, redraws, and posts the next tick. This repeats until the count passes zero or the run
 * flag is cleared. The flag is shared with stopComputeTime, setRun and resumeComputeTime, and of
 * these only resumeComputeTime posts a new tick.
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

public class TimeTextView extends LinearLayout {

    private Context mContext;
    private TextView mDay, mHour, mMin, mMse;
    private long days, hours, minutes, seconds;
    private boolean run = true;
    /**
     * The handler is created without a looper, so ticks run on the thread that builds the view,
     * normally the UI thread, and can update the text views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (run) {
                    // A false result means the count went past zero, so neither the display nor a
                    // next tick is posted, and the loop ends.
                    if (computeTime()) {
                        setUi();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }
    };

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        inflateLayout();
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflateLayout();
    }

    public TimeTextView(Context context) {
        super(context);
        this.mContext = context;
        inflateLayout();
    }

    private void inflateLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.psc_view_time_count, null);
        addView(view);
        mDay = (TextView) findViewById(R.id.time_day);
        mHour = (TextView) findViewById(R.id.time_hour);
        mMin = (TextView) findViewById(R.id.time_min);
        mMse = (TextView) findViewById(R.id.time_mse);
    }

    /**
     * Empty or null fields count as 0, and non-numeric text makes Long.parseLong throw
     * NumberFormatException. Clearing pending ticks before posting keeps a single loop running.
     * The run flag is not reset here, so after stopComputeTime the values show but ticks do
     * nothing until resumeComputeTime.
     */
    public void setTime(String nday, String nhour, String nminutes, String nseconds) {
        if (TextUtils.isEmpty(nday)) {
            this.days = 0;
        } else {
            days = Long.parseLong(nday);
        }

        if (TextUtils.isEmpty(nhour)) {
            this.hours = 0;
        } else {
            hours = Long.parseLong(nhour);
        }

        if (TextUtils.isEmpty(nminutes)) {
            this.minutes = 0;
        } else {
            minutes = Long.parseLong(nminutes);
        }

        if (TextUtils.isEmpty(nseconds)) {
            this.seconds = 0;
        } else {
            seconds = Long.parseLong(nseconds);
        }

        setUi();
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    private void setUi() {
        mDay.setText(String.valueOf(days));
        mHour.setText(String.valueOf(hours));
        mMin.setText(String.valueOf(minutes));
        mMse.setText(String.valueOf(seconds));
    }

    //时间计算
    private boolean computeTime() {
        // Borrows down the units like a clock, so 1 day 0:00:00 becomes 0 days 23:59:59. It
        // returns false only when days would go below zero, as happens from 0 days 0:00:00.
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;
                if (hours < 0) {
                    hours = 23;
                    days--;
                    if (days < 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void stopComputeTime() {
        // The queued tick stays pending but is ignored when it arrives, which ends the loop.
        this.run = false;
    }
    public boolean isRun() {
        return run;
    }
    public void setRun(boolean run) {
        // Setting true here does not restart ticking, because no tick is posted; resumeComputeTime
        // does that.
        this.run = run;
    }
    public void resumeComputeTime() {
        run = true;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
