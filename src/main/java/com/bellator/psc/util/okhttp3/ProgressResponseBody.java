/*
 * Wraps a ResponseBody so that every read through its source reports progress to a
 * ProgressResponseListener. contentType and contentLength come straight from the wrapped body.
 * source() returns a buffered, counting ForwardingSource around the wrapped body's source, and
 * each read passes the running count and the content length to the listener.
 */
package com.bellator.psc.util.okhttp3;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 网络访问回调返回的 ResponseBody
 * <p>
 * 网络访问回调返回的 ResponseBody 包含下载进度的功能
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody mSourceResponseBody;
    private ProgressResponseListener mProgressResponseListener;
    private BufferedSource mBufferedSource;

    public ProgressResponseBody(ResponseBody mResponseBody,
                                ProgressResponseListener mProgressResponseListener) {
        this.mSourceResponseBody = mResponseBody;
        this.mProgressResponseListener = mProgressResponseListener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return mSourceResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mSourceResponseBody.contentLength();
    }


    @Override
    public BufferedSource source() {
        // Cached so that repeated source() calls share one buffer and one running count; wrapping
        // again would restart the count at zero.
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mSourceResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source source(Source source) {

        return new ForwardingSource(source) {
            //当前总共多少字节
            long readCount = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // read is the number of bytes delivered, or -1 at end of stream. For example,
                // reads of 8192, 1808 and -1 report 8192, 10000 and 10000, with done true only on
                // the last.
                long read = super.read(sink, byteCount);
                //增加已经读取字节数，读到末尾(-1)时不增加
                readCount += read != -1 ? read : 0;
                if (mProgressResponseListener != null) {
                    // done is true only on the read that returns -1, so the final callback repeats
                    // the previous count. The second argument is the total content length.
                    mProgressResponseListener.onResponseProgress(readCount, contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
