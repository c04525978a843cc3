// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceRequest.
// Not the vendor SDK: carries android.webkit.WebResourceRequest's facts to the app's X5 client.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();
}
