// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.
// Not the vendor SDK: only the nested CustomViewCallback the app uses for full-screen video.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Told when the page's full-screen view has been closed by the app. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
