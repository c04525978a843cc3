/*
 * Stand-in for the copied-in ZBar module's com.zbar.lib.camera.CameraManager (not served). A
 * camera is a device: this plain stand-in opens no camera, shows no preview and has no torch to
 * switch. The reported camera resolution is the screen's size turned to landscape (as a camera
 * reports it), so the scanner screen can work out its crop frame.
 */
package com.zbar.lib.camera;

import android.app.Application;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    private static CameraManager sCameraManager;

    private final Application mApplication;

    private CameraManager(Application application) {
        mApplication = application;
    }

    public static void init(Application application) {
        sCameraManager = new CameraManager(application);
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
    }

    public void closeDriver() {
    }

    public Point getCameraResolution() {
        DisplayMetrics metrics = mApplication.getResources().getDisplayMetrics();
        return new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    public void openLight() {
    }

    public void offLight() {
    }
}
