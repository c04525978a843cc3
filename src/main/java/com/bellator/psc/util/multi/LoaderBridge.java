/*
 * Collects the results of one batch of loads that finish on worker threads and reports them once,
 * on the main thread. Each onResult call counts down the expected total under the bridge's lock
 * and files the result into the full, success and failure lists. The call that brings the count to
 * zero posts the callback with the full list and the bridge itself. The callback can then query
 * isAllSuccess, isAllFailure and the split lists.
 */
package com.bellator.psc.util.multi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LoaderBridge {
    
    private List<LoaderResult> mLoaderResults;

    private List<LoaderResult> mLoaderSuccessResults;
    private List<LoaderResult> mLoaderFailureResults;

    /**
     * Results still expected; after construction it changes only inside the synchronized block of
     * onResult.
     */
    private volatile int mCount;

    private LoaderCallback mResultCallback;
    private Handler mMainHandler;

    public LoaderBridge(int count,LoaderCallback resultCallback){
        this.mCount=count;
        this.mLoaderResults=new ArrayList<>(this.mCount);
        this.mLoaderSuccessResults =new ArrayList<>(this.mCount);
        this.mLoaderFailureResults =new ArrayList<>(this.mCount);

        mResultCallback=resultCallback;
        mMainHandler=new Handler(Looper.getMainLooper());
    }

    public void onResult(LoaderResult result){

        synchronized (this) {
            this.mCount--;

            if (result.isResult()){
                mLoaderSuccessResults.add(result);
            }else{
                mLoaderFailureResults.add(result);
            }

            mLoaderResults.add(result);

            // 全部请求完成后在主线程回调
            if (this.mCount==0){
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoaderBridge.this.mResultCallback.onResult(mLoaderResults, LoaderBridge.this);
                    }
                });
            }
        }
    }

    public boolean isAllSuccess(){
        // With 2 successes among 3 results, 2 != 3 gives false.
        return this.mLoaderSuccessResults.size()==this.mLoaderResults.size();
    }

    public boolean isAllFailure(){
        return this.mLoaderFailureResults.size()==this.mLoaderResults.size();
    }

    public <T,R> List<LoaderResult<T,R>> getSuccessResults(){
        return (List) mLoaderSuccessResults;
    }

    public <T,R> List<LoaderResult<T,R>> getFailureResults(){
        return (List) mLoaderFailureResults;
    }

    public void reRequest(List<LoaderResult> list){


    }


}
