package com.bellator.psc.util;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 运行时权限申请，结果以一个 Boolean（是否全部授予）回调。
 */
public class RxPermissionHelper {

    public static void request(Activity activity, final Consumer<Boolean> consumer, String... permissions) {
        new RxPermissions(activity).request(permissions).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 申请出错按未授予处理
                consumer.accept(false);
            }
        });
    }

    /**
     * 拍照/录像所需的相机、录音与存储权限
     */
    public static void requestCamera(Activity activity, Consumer<Boolean> consumer) {
        request(activity, consumer, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
