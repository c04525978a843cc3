/*
 * Offers an app update and carries it from prompt to installer. checkAppVersion stores the offered
 * version, sets the shared PscUrlConfig.HAS_NEW_VERSION flag and shows a dialog. Its upgrade
 * button downloads at once if storage write permission is held, and otherwise requests the
 * permission with code 3 so the annotated no-argument downloadApk runs after the grant.
 * downloadApk hands the file to the system DownloadManager and remembers the download id and file
 * name. CompleteReceiver, registered in the constructor, catches the completion broadcast for that
 * id, finds the saved file and calls installAPK, which installs only an archive with this app's
 * package name and signatures. onDestroy must be called to unregister the receiver.
 */
package com.bellator.psc.main.common;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bellator.psc.R;
import com.bellator.psc.main.bean.upgrade.PscVersion;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.dialog.CommonDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PscUpgradeEvent {

    /**
     * Supplied by the host. installAPK calls it instead of starting the installer when Android
     * 8.0+ has not allowed this app to install packages; if it is null, that install attempt just
     * ends.
     */
    public interface UpgradeInstall{
        void installPermissionSettingActivity();
    }

    private UpgradeInstall mUpgradeIntall;
    private DownloadManager downloadManager;
    /**
     * Id of the latest enqueued download; the receiver acts only on a completion broadcast
     * carrying this id.
     */
    private long downloadId;
    private Context context;
    private CompleteReceiver completeReceiver;
    /**
     * Set from the version info on every download and reused by the receiver to build its fallback
     * path, so it reflects only the most recent download.
     */
    public String DOWNLOAD_FILE_NAME;
    public static final String DOWNLOAD_FOLDER_NAME = Environment.DIRECTORY_DOWNLOADS;
    /**
     * Set only by CompleteReceiver, just before it calls installAPK, so installAPK needs a
     * completed download first.
     */
    String apkFilePath;
    /**
     * Kept by checkAppVersion so the no-argument downloadApk, run after the permission grant,
     * downloads that same version.
     */
    private PscVersion mPscVersion;
    private String TAG = "PscUpgradeEvent";

    /**
     * Registers the receiver at once, so every instance must later get exactly one onDestroy call.
     */
    public PscUpgradeEvent(Context context,UpgradeInstall upgradeInstall){
        this.context=context;
        this.mUpgradeIntall = upgradeInstall;
        completeReceiver=new CompleteReceiver();
        /** register download success broadcast **/
        context.registerReceiver(completeReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Request code 3 is the same code passed to requestPermissions in checkAppVersion. Run once
     * the host forwards the granted result to this object; it downloads the version offered last.
     */
    @AfterPermissionGranted(3)
    public void downloadApk() {
        downloadApk(mPscVersion, context);
    }

    public void downloadApk(PscVersion pscVersion, Context context) {
        // Without a version or its info there is neither a file name nor a URL, so nothing is
        // enqueued.
        if (pscVersion == null) {
            return;
        }

        if (pscVersion.getInfo() == null) {
            return;
        }
        DOWNLOAD_FILE_NAME = pscVersion.getInfo().getFile();
        File sdcard = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
        // Makes sure the public Downloads folder exists before DownloadManager writes into it.
        if (!sdcard.exists() || !sdcard.isDirectory()) {
            sdcard.mkdirs();
        }

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pscVersion.getInfo().getPath()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
        request.setTitle(DOWNLOAD_FILE_NAME);
        request.setDescription("下载完后请点击打开");
        request.setMimeType("application/vnd.android.package-archive");
        // Overwrites any earlier id, so only the latest enqueued download leads to an install.
        downloadId = downloadManager.enqueue(request);
        ToastUtil.showToast(context, "开始下载安装包");

    }


    /**
     * 检测软件版本
     */
    public void checkAppVersion(final PscVersion pscVersion) {
        if (pscVersion == null) {
            return;
        }
        mPscVersion = pscVersion;

        // Set as soon as a non-null version arrives, before the user picks upgrade or close.
        PscUrlConfig.HAS_NEW_VERSION = true;

        CommonDialog.create(context).setGravity(Gravity.CENTER).setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_check_update)
                .setText(R.id.tv_psc_upgrade_desc, pscVersion.getInfo().getUpgrade_content())
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View view, CommonDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_psc_upgrade:

                                if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    //下载apk文件到指定目录
                                    downloadApk(pscVersion, context);

                                } else {
                                    // context must be an Activity here or the cast throws. Request
                                    // code 3 ties the grant to downloadApk() through
                                    // @AfterPermissionGranted(3).
                                    EasyPermissions.requestPermissions(
                                            (Activity) context,
                                            context.getResources().getString(R.string.str_request_storage_message),
                                            3,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                                // The dialog closes on both paths; without the permission, the
                                // download starts only when the grant arrives.
                                dialog.dismiss();
                                break;

                            case R.id.tv_psc_close:
                                dialog.dismiss();
                                break;
                        }

                    }
                }).show();

    }


    /**
     * Unregistering a receiver that is no longer registered throws IllegalArgumentException, so
     * call this once per instance.
     */
    public void onDestroy() {
        if (context != null) {
            context.unregisterReceiver(completeReceiver);
        }
    }

    /**
     * Reads apkFilePath, checks the file and its signer, then builds a view intent for the system
     * installer and starts it only if some activity can handle it.
     */
    public void installAPK() {
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists()) {
            return;
        }
        // Stops unless the archive has this app's package name and the same signatures as the
        // installed app.
        if (!isSignedLikeInstalledApp(apkFile)) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // 兼容7.0
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 通过FileProvider创建一个content类型的Uri
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                i.setDataAndType(uri, "application/vnd.android.package-archive");

                // 在Android 8.0上，还需要申请未知来源的权限REQUEST_INSTALL_PACKAGES
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        !context.getPackageManager().canRequestPackageInstalls())
                {
                     //未允许安装未知来源应用时，交由回调打开设置页
                    if (mUpgradeIntall != null) {
                        mUpgradeIntall.installPermissionSettingActivity();
                    }
                    // Nothing is installed on this path. apkFilePath still holds the file, so
                    // calling installAPK again after the user allows installs retries it.
                    return;
                }
            } else {
                i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                // Before 7.0 the plain file Uri is used, and the new-task flag lets the installer
                // start from a non-Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(i, 0);
            // If no activity can handle the intent, nothing happens and no error is shown.
            if (resInfoList.size() > 0) {
                context.startActivity(i);
            }
        } catch (Throwable e) {
            // Any failure here, such as FileProvider rejecting a file outside its configured
            // paths, is printed and the install is dropped.
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when the archive parses, has at least one signature, names this app's
     * package, and has a signature array equal to the installed one element by element and in the
     * same order.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A null archive means the file could not be parsed as a package.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
                    -1);
            // Ignores broadcasts for any other download, including ones enqueued by other apps.
            if (id == downloadId) {
                // The built path is used only when the download manager reports no saved location.
                // For example, root /storage/emulated/0 and file a.apk give
                // /storage/emulated/0/Download/a.apk.
                apkFilePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
                        .append(DOWNLOAD_FOLDER_NAME).append(File.separator).append(DOWNLOAD_FILE_NAME).toString();
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                if (cursor != null) {
                    try {
                        // The download manager's local Uri, when present, replaces the built path.
                        // If the download failed, the built file is usually absent and installAPK
                        // stops at its exists check.
                        if (cursor.moveToFirst()) {
                            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            if (localUri != null) {
                                apkFilePath = Uri.parse(localUri).getPath();
                            }
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if reading a column
                        // throws.
                        cursor.close();
                    }
                }
                installAPK();
            }
        }
    }


}
