/*
 * Runs a one-second countdown on a view, keeping it unclickable until the count ends, then
 * restores the given text and clickability. Only the latest timer is held in the static field that
 * cancelTimer stops.
 */
package com.bellator.psc.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CountDownTimerUtils {
    private static CountDownTimer timer;

    /**
     * 倒计时
     *
     * @param countDownNum 倒计时时间(秒)
     * @param view         控件
     * @param text         结束后显示文本
     */
    public static void getTimer(final int countDownNum, final View view, final String text){
        // 多加1500毫秒，使首次onTick显示完整的秒数，显示到0秒时手动结束
        timer = new CountDownTimer(countDownNum * 1000 + 1500, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // For 60 seconds the timer runs 61500 ms: the first tick gives 61500/1000 − 1 =
                // 60, and at about 1500 ms left it reads 0 and ends early.
                long second = millisUntilFinished / 1000 - 1;
                if (view instanceof TextView) {
                    ((TextView) view).setText(String.format("%ds", second));
                }
                if (0 == second) {
                    onFinish();
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                //倒计时结束加载可点击文本
                view.setClickable(true);
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        };
        timer.start();
        view.setClickable(false);
    }


    /*
     *关闭倒数
     */
    public static void cancelTimer() {
        // onFinish is called after cancel because cancel alone skips it, and without it the view
        // would stay disabled.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }
}
