// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AppSettingsDialog), which no registry
// here serves. A dialog saying a needed permission was refused for good, offering to open this
// app's page in the system settings (Android's ACTION_APPLICATION_DETAILS_SETTINGS).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity mActivity;

    private AppSettingsDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        // The title and message are fixed here, whereas the library's Builder lets them be set.
        // Cancel just closes the dialog, while the library still reports a result under
        // DEFAULT_SETTINGS_REQ_CODE.
        new AlertDialog.Builder(mActivity)
                .setTitle("需要权限")
                .setMessage("此功能需要的权限已被拒绝，请在设置中打开。")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity);
        }
    }
}
