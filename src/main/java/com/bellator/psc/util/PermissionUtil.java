/*
 * Wraps the support-library runtime permission calls: hasPermissions checks each given permission
 * against the context, and requestPermissions hands the list to the system dialog, whose answer
 * arrives in the activity's result callback under the given request code.
 */
package com.bellator.psc.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * These entries are permission-group names, not individual permission names.
     */
    public static final String[] permissions = {
            "android.permission-group.STORAGE",
            "android.permission-group.CAMERA",
            "android.permission-group.PHONE",
            "android.permission-group.CONTACTS",
            "android.permission-group.LOCATION",
            "android.permission-group.SMS"
    };

    /**
     * Three individual permissions that can be passed as varargs to the methods below.
     */
    public static final String[] permissionsSingle = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.CALL_PHONE"
    };

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            // Returns false at the first permission not granted; with no permissions passed the
            // loop never runs and the result is true.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity context, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(context, perms, requestCode);
    }
}
