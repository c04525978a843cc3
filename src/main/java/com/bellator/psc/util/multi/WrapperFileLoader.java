/*
 * Wraps a loader so that a load that returns or throws an Exception still reaches the bridge.
 */
package com.bellator.psc.util.multi;

import android.util.Log;

class WrapperFileLoader<T,R> implements IFileLoader<T,R> {

    private IFileLoader<T,R> mSource;
    private LoaderBridge mBridge;

    public WrapperFileLoader(IFileLoader<T,R> source,LoaderBridge bridge){
        this.mSource=source;
        this.mBridge=bridge;

    }

    @Override
    public LoaderResult<T,R> onLoader(T request) {
        LoaderResult<T,R> result;
        try {
            result = this.mSource.onLoader(request);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("FileLoader", "onLoader is fail: " + e.getLocalizedMessage());
            result=new LoaderResult<T,R>();
            result.setResult(false);
            result.setRequest(request);

        }
        this.mBridge.onResult(result);
        return result;
    }
}
