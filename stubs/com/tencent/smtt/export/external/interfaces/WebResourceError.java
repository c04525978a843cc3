// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceError.
// Not the vendor SDK: carries android.webkit.WebResourceError's facts to the app's X5 client.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
