/*
 * Hands a file-chooser callback to the host, in single-Uri or Uri-array form.
 */
package com.bellator.psc.listener;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface WebCall {
    void fileChose(ValueCallback<Uri> callback);

    void fileChose5(ValueCallback<Uri[]> callback);
}
