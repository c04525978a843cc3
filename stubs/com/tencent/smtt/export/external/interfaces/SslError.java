// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.SslError.
// Not the vendor SDK: carries android.net.http.SslError's facts to the app's X5 client.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
