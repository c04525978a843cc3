/*
 * Stand-in for dhroid's net.duohuo.dhroid.activity.ActivityTack (the dhroid library is not served
 * by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, shared by every BaseActivity (added in onCreate, removed in
 * finish). The home page is the bottom of the stack: the main page clears the stack before it
 * adds itself.
 */
public class ActivityTack {
    private static final ActivityTack INSTANCE = new ActivityTack();
    /** Two back presses within this time leave the app. */
    private static final long EXIT_INTERVAL = 2000;

    private final List<Activity> activities = new ArrayList<Activity>();
    private long lastExitPress;

    public static ActivityTack getInstanse() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The top of the stack, or null when it is empty. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every activity in the stack and empties it. */
    public void clear() {
        List<Activity> all = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity a : all) {
            a.finish();
        }
    }

    /** Finishes everything above the home page (the bottom of the stack). */
    public void toHomePageActivity() {
        List<Activity> all = new ArrayList<Activity>(activities);
        for (int i = 1; i < all.size(); i++) {
            activities.remove(all.get(i));
            all.get(i).finish();
        }
    }

    /** Finishes every activity except the home page and those of class cls. */
    public void finishOtherActiviyButMain(Class<?> cls) {
        if (activities.isEmpty()) {
            return;
        }
        Activity main = activities.get(0);
        for (Activity a : new ArrayList<Activity>(activities)) {
            if (a != main && a.getClass() != cls) {
                activities.remove(a);
                a.finish();
            }
        }
    }

    /** Finishes every activity of class cls in the stack. */
    public void finishSingleActivityByClass(Class<?> cls) {
        for (Activity a : new ArrayList<Activity>(activities)) {
            if (a.getClass() == cls) {
                activities.remove(a);
                a.finish();
            }
        }
    }

    /** First call shows a "press again" toast; a second call within two seconds finishes all. */
    public void exitToast(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastExitPress != 0 && now - lastExitPress < EXIT_INTERVAL) {
            lastExitPress = 0;
            clear();
        } else {
            lastExitPress = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
