/*
 * Stand-in for dhroid's net.duohuo.dhroid.ioc.Ioc (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import net.duohuo.dhroid.activity.ActivityTack;

/** The running Application, found without the app having to hand it over. */
public class Ioc {

    public static Application getApplication() {
        try {
            // The framework's own record of the process's application.
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (Exception ignored) {
            // fall back to a live activity below
        }
        Activity a = ActivityTack.getInstanse().currentActivity();
        return a != null ? a.getApplication() : null;
    }

    public static Context getApplicationContext() {
        Application app = getApplication();
        return app != null ? app.getApplicationContext() : null;
    }
}
