package com.bellator.psc.util.okhttp3;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度
 * <p>
 * RequestBody 包装 加上进度功能，获取上传进度
 */
public class ProgressRequestBody extends RequestBody {


    /*实际进行网络请求的 body*/
    private final RequestBody mSourceRequestBody;
    private final ProgressRequestListener mProgressRequestListener;

    public ProgressRequestBody(RequestBody mRequestBody,
                               ProgressRequestListener mProgressRequestListener) {

        this.mSourceRequestBody = mRequestBody;
        this.mProgressRequestListener = mProgressRequestListener;
    }

    //直接返回原始 requestBody contentType
    @Override
    public MediaType contentType() {
        return mSourceRequestBody.contentType();
    }


    @Override
    public long contentLength() throws IOException {
        //直接返回原始 requestBody contentLength
        return mSourceRequestBody.contentLength();
    }

    /*上传时调用，把原始 body 写入带进度统计的输出流*/
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built again on each writeTo, so a retried request writes to its own
        // sink and counts from zero.
        BufferedSink bufferedSink = Okio.buffer(sink(sink));

        mSourceRequestBody.writeTo(bufferedSink);
        // Without the flush, bytes still held in the Okio buffer would not reach the wrapped sink,
        // and their progress would not be reported before writeTo returns.
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {

        return new ForwardingSink(sink) {
            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read lazily and re-read while it is still zero.
                if (contentLength == 0) {
                    //直接通过 contentLength()获取长度
                    contentLength = contentLength();
                }
                //增加已写入字节数  主要计算上传进度
                bytesWritten += byteCount;
                // done becomes true only when bytesWritten equals the length. For example, three
                // writes of 8192 for 24576 bytes report done on the third write. An unknown length
                // (-1) never matches.
                if (mProgressRequestListener != null) {
                    //Okio  写入时 记录已上传字节数
                    mProgressRequestListener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
