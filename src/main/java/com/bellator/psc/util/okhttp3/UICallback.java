package com.bellator.psc.util.okhttp3;

import okhttp3.Callback;

/**
 * okhttp 默认是在子线程中回调 ，这里需要手动切换到UI线程回调
 *
 * okhttp 回调适配器
 *
 */

public abstract class UICallback<T, V> implements Callback, UI<T, V> {
    /**
     * Each callback owns its own handler, which routes results back to this instance's UI methods.
     */
    protected UIHandler<T, V> mUIHandler = new UIHandler<>(this);
}
