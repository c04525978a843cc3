/*
 * Stand-in for the copied-in ZBar module's com.zbar.lib.decode.CaptureActivityHandler (not
 * served). In the module it runs the camera's preview-and-decode loop; a camera is a device and
 * the camera stand-in gives no frames, so this plain handler has no loop to drive: messages such
 * as the app's "restart preview" are accepted and need no work, and quitSynchronously drops any
 * still queued. (QR codes in pictures are decoded by the app itself with ZXing.)
 */
package com.zbar.lib.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CaptureActivityHandler extends Handler {
    public CaptureActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
