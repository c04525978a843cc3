/*
 * Checks a server version response against the installed app, offers an update dialog, and
 * downloads and installs the new package. checkAppVersion parses the JSON, stores the offered
 * version in mVersion and, if it sorts above the installed version string, shows a dialog whose
 * first button downloads it. That download needs write-storage permission; otherwise permission is
 * requested, and the annotated no-argument downloadApk reruns with mVersion once the host forwards
 * the grant. The constructor registers a completion receiver that matches downloadId and rebuilds
 * the file path from DOWNLOAD_FILE_NAME. It installs only when the archive's package name and
 * signatures match this app, and onDestory must unregister it.
 */
package com.bellator.psc.event.update;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.EasyPermissionConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.VersionUpdateBean;
import com.bellator.psc.event.BaseEvent;
import com.bellator.psc.listener.DialogTypeListener;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.FileUtil;
import com.bellator.psc.util.MiscUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.dialog.CheckUpdateDialog;

import java.io.File;
import java.util.Arrays;

import net.duohuo.dhroid.activity.BaseActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:检查更新
 */
public class CheckUpdateEvent extends BaseEvent {

  /**
   * Set by each downloadApk call and read by the completion receiver to rebuild the path; null
   * until the first download starts.
   */
  public  String DOWNLOAD_FILE_NAME;
  public static  final String DOWNLOAD_FOLDER_NAME=Environment.DIRECTORY_DOWNLOADS;

  private DownloadManager downloadManager;
  /**
   * Id of the latest enqueued download; starts at 0, and a completion for any earlier download is
   * ignored once a newer one has been enqueued.
   */
  private long downloadId;
  private CompleteReceiver completeReceiver;
  private  String  TAG="CheckUpdateEvent";
  /**
   * Version offered by the last checkAppVersion call, used by the no-argument downloadApk after a
   * permission grant; null if no check has run yet.
   */
  private String mVersion;

  /**
   * The receiver lives as long as this object and must be released through onDestory.
   */
  public CheckUpdateEvent(BaseActivity activity) {
    super(activity);
    this.activity =activity;
    completeReceiver =new CompleteReceiver();
    activity.registerReceiver(completeReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
  }

  /**
   * Run once the host forwards the granted STORAGE_PERM result to this object; it downloads the
   * version offered last by checkAppVersion.
   */
  @AfterPermissionGranted(EasyPermissionConfig.STORAGE_PERM)
  public void downloadApk(){
    downloadApk(mVersion,activity);
  }

  /**
   * 下载安装包
   * @param version
   */
  public void downloadApk(String version,Context mContext){
    // Version "2.3.1" gives "dianyuan2.3.1.apk" in Download under the public storage
    // directory; the download URL itself does not depend on the version.
    DOWNLOAD_FILE_NAME="dianyuan"+version+".apk";
     File file = Environment
        .getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
    if (!file.exists() || !file.isDirectory()) {
      file.mkdirs();
    }
    // Removes a file left by an earlier download of the same version, so the new download can be
    // written at the exact path the receiver later rebuilds.
    new File(file, DOWNLOAD_FILE_NAME).delete();
    downloadManager=(DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(UrlConfig.UPDATE_DOWNLOAD_URL));
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
    request.setTitle(DOWNLOAD_FILE_NAME);
    request.setDescription("下载完后请点击打开");
    request.setMimeType("application/vnd.android.package-archive");
    // The id returned by enqueue is what the receiver compares against incoming completion
    // broadcasts.
    downloadId = downloadManager.enqueue(request);
    ToastUtil.showToast(mContext,"开始下载安装包");
  }

  /**
   * 安装应用
   */
  public static void install(Context context,String path) {
    File apkfile = new File(path);
    Intent i = new Intent(Intent.ACTION_VIEW);
    Uri fileUri = FileUtil.getUriCompatN(context,apkfile);

    // setFlags replaces all flags, so from 7.0 on only the read-permission grant for the content
    // Uri is set, and below 7.0 only NEW_TASK.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
      i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    i.setDataAndType(fileUri, "application/vnd.android.package-archive");
    context.startActivity(i);
  }

  /**
   * 校验安装包与当前应用的包名及签名是否一致
   */
  private static boolean matchesInstalledApp(Context context, String path) {
    PackageManager pm = context.getPackageManager();
    // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which falls
    // into the false branch below.
    PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
    if (archive == null || archive.signatures == null
        || !context.getPackageName().equals(archive.packageName)) {
      return false;
    }
    try {
      PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      // Arrays.equals compares the signature arrays element by element, so both count and order
      // must match.
      return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  class CompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // -1 is the default used when the broadcast carries no download id.
      long reference = intent.getLongExtra(
          DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      if (reference == downloadId) {
        // Rebuilds the path downloadApk wrote to: external storage root, then Download,
        // then the file name.
        String apkPath = new StringBuilder(Environment
            .getExternalStorageDirectory()
            .getAbsolutePath())
            .append(File.separator)
            .append(DOWNLOAD_FOLDER_NAME)
            .append(File.separator)
            .append(DOWNLOAD_FILE_NAME)
            .toString();
        // When the check fails nothing happens and no message is shown; the downloaded file stays
        // in place.
        if (matchesInstalledApp(context, apkPath)) {
          install(context, apkPath);
        }
      }
    }
  }

  /**
   * 判断是否有新版本
   * @param response
   */
  public void checkAppVersion(String response) {

    // Assumes the response has a data object; a null data makes the next lines throw.
    VersionUpdateBean updateBean= FastJsonUtil.model(response,VersionUpdateBean.class);
    final  VersionUpdateBean.DataBean data=updateBean.getData();
    // Stored before the comparison, so it is set even when no update is offered.
    mVersion=data.getVersion();
    // String.compareTo compares character by character, e.g. "2.3.1" against "2.3.0" is positive
    // and shows the dialog, while an equal string shows nothing.
    if (data.getVersion().compareTo(MiscUtils.getAppVersion(activity))>0){
      // Only ever set to true here; it is not cleared in this code.
      BooleanConfig.HAS_NEW_VERSION=true;
      CheckUpdateDialog checkUpdateDialog=new CheckUpdateDialog(activity,data.getVersion_desc());
      checkUpdateDialog.setDialogTypeListener(new DialogTypeListener() {
        @Override
        public void firstChooseListener() {
          if (EasyPermissions.hasPermissions(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadApk(data.getVersion(),activity);
          } else {
            // Request code STORAGE_PERM matches @AfterPermissionGranted on downloadApk().
            EasyPermissions.requestPermissions(activity,activity.getResources().getString(R.string.str_request_storage_message),
                EasyPermissionConfig.STORAGE_PERM,Manifest.permission.WRITE_EXTERNAL_STORAGE);
          }
        }

        @Override
        public void secondeChooseListener() {

        }

      });
      checkUpdateDialog.show();

    }

  }

  @Override
  public void onDestory() {
    super.onDestory();
    if (activity != null) {
      activity.unregisterReceiver(completeReceiver);
    }

  }
}
