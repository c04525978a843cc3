/*
 * Returns the OrmDatabaseHelper through OpenHelperManager using the application context, so a
 * helper requested from an Activity does not hold on to that Activity.
 */
package com.bellator.psc.util.ormlite;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * 取应用共用的 OrmDatabaseHelper（由 OpenHelperManager 保持单例）。
 */
public class OrmLiteUtil {

    public static OrmDatabaseHelper getHelper(Context context) {
        return OpenHelperManager.getHelper(context.getApplicationContext(), OrmDatabaseHelper.class);
    }
}
