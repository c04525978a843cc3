/*
 * Main-thread Handler base that holds its Context only weakly. Subclasses reading mContext.get()
 * must handle null once the page has been collected.
 */
package com.bellator.psc.main.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用页面的 Context，避免延时消息让已关闭的页面无法回收。
 * 需要处理消息时重写 handleMessage；页面销毁时调用 removeCallbacksAndMessages(null)。
 */
public class PscMyHandler extends Handler {

    protected WeakReference<Context> mContext;

    public PscMyHandler(Context context) {
        super(Looper.getMainLooper());
        mContext = new WeakReference<>(context);
    }
}
