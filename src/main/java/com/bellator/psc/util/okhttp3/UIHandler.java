/*
 * Delivers a success or failure value to a UI object on the main thread. postSuccessMainHandler
 * and postFailureMainHandler tag the value with a fixed message id. When the caller is already on
 * the main thread, the value goes straight to the UI object; otherwise a Handler on the main
 * Looper, built when first needed, queues it. Any other id is passed to onHandlerMessage, which
 * subclasses can override.
 */
package com.bellator.psc.util.okhttp3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 切换到UI线程回调数据
 */

public class UIHandler<T, V> {

    /**
     * -1000 << 1 gives -2000 for failure; any id other than these two reaches onHandlerMessage.
     */
    private static final int MESSAGE_SUCCESS = -1000;
    private static final int MESSAGE_FAILURE = MESSAGE_SUCCESS << 1;

    private UI<T, V> mUIInter;
    private Handler mMainHandler;

    public UIHandler(UI<T, V> UICallbackInter) {
        this.mUIInter = UICallbackInter;
    }


    public void postMainHandler(int messageId, Object object) {
        // On the main thread the value is dispatched at once, inside the caller's own call, rather
        // than queued behind other messages.
        if (checkMainUI()) {
            switch (messageId) {
                case MESSAGE_FAILURE:
                    // These casts are unchecked, so a value of the wrong type fails only where the
                    // UI object uses it.
                    onUIFailure((V) object);
                    break;
                case MESSAGE_SUCCESS:
                    onUISuccess((T) object);
                    break;
                default:
                    Message message = Message.obtain();
                    message.what = messageId;
                    message.obj = object;
                    onHandlerMessage(message);
                    break;
            }
            return;
        }

        // Created once and then reused for every later post from a background thread.
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MESSAGE_FAILURE:
                            onUIFailure((V) msg.obj);
                            break;
                        case MESSAGE_SUCCESS:
                            onUISuccess((T) msg.obj);
                            break;
                        default:
                            onHandlerMessage(msg);
                            break;
                    }

                }
            };
        }

        Message.obtain(mMainHandler, messageId, object).sendToTarget();
    }

    /**
     * for MainHandler onSuccess
     *
     * @param object
     */
    public void postSuccessMainHandler(T object) {
        postMainHandler(MESSAGE_SUCCESS, object);
    }

    /**
     * for MainHandler onFailure
     *
     * @param object
     */
    public void postFailureMainHandler(V object) {
        postMainHandler(MESSAGE_FAILURE, object);
    }

    /**
     * 判断是否是主线程
     *
     * @return true 是主线程，false，否则
     */
    public boolean checkMainUI() {

        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void onUISuccess(T object) {
        if (mUIInter != null) {
            mUIInter.onUISuccess(object);
        }
    }


    private void onUIFailure(V object) {
        if (mUIInter != null) {
            mUIInter.onUIFailure(object);
        }
    }

    /**
     * 子类重写 消息回调给UI线程
     * Subclass overrides
     *
     * @param message
     */
    protected void onHandlerMessage(Message message) {

    }

}
