package com.bellator.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.backend.Backend;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.main.common.PscUrlConfig;
import com.tencent.imsdk.IMStore;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.IocContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Base of the job tests: the backend stand-in runs on a loopback port and the app reaches it
 * through the psc.server setting, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend();
            backend.start();
        }
        // Set again for every class: a class run in another Robolectric sandbox has its own
        // backend, and OrderApplication.onCreate (run after this, for each test) reads the setting.
        System.setProperty(OrderApplication.PROP_SERVER, backend.baseUrl());
    }

    /** The app talks to this backend: PscUrlConfig is built from UrlConfig.URL once, at class init. */
    @Before
    public void checkServer() throws Exception {
        IMStore.reset(); // a fresh IM service for each test, as the app is fresh
        forgetScreens();
        assertEquals(backend.baseUrl(), UrlConfig.URL);
        assertTrue("PscUrlConfig was built before psc.server was applied",
                PscUrlConfig.REST_MERCHANT_CREATE_MAIN.startsWith(backend.baseUrl()));
    }

    /** Lets the replies still on their way reach this test's screens, not the next test's. */
    @After
    public void letRepliesLand() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 200 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            quiet = backend.busy() ? System.currentTimeMillis() : quiet;
        }
    }

    /**
     * Unbinds the screens and presenters of earlier tests from the shared dhroid EventBus (kept by
     * singletons), which would otherwise still take the replies of the screens opened next.
     */
    public static void forgetScreens() throws Exception {
        for (String field : new String[]{"bindings", "lastArgs", "awaiting"}) {
            java.lang.reflect.Field f = EventBus.class.getDeclaredField(field);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(IocContainer.getShare().get(EventBus.class))).clear();
        }
    }

    /**
     * Runs the main looper until the condition holds; background work (HTTP) runs meanwhile. The
     * wait is generous: the first screens of a run also load and instrument many classes.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The showing dialog that holds this view (the last shown, as a loading dialog may come after it), or null. */
    public static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return (T) open(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The launcher intent of the manifest, as the home screen sends it. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bellator.psc", "com.bellator.psc.activity.PscAppStart");
    }

    /** The texts a person sees on the screen, in order. */
    public static String shownText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
