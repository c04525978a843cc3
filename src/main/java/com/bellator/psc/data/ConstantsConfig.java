/*
 * Builds the app's folder paths under external storage as constants ending in "/", so a file name
 * can be appended directly.
 */
package com.bellator.psc.data;

import android.os.Environment;

/**
 * 本地文件目录（都以 / 结尾，直接拼文件名使用）。
 */
public class ConstantsConfig {

    /**
     * This is computed once, when the class is first loaded. Nothing here creates the folders, so
     * callers must create them before writing.
     */
    private static final String ROOT_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/psc/";

    /** 拍照图片 */
    public static final String XUNDIAN_PIC_FOLDER = ROOT_FOLDER + "xundian/pic/";
    /** 压缩后待上传的图片 */
    public static final String XUNDIAN_UPLOAD_FOLDER = ROOT_FOLDER + "xundian/upload/";
    /** 保存的二维码名片 */
    public static final String QRCODE_DOWNLOAD_FOLEDER = ROOT_FOLDER + "qrcode/";
    /** 网页里拍的照片 */
    public static final String HAOWA_PICTURE_FOLDER = ROOT_FOLDER + "picture/";
}
