package com.bellator.psc.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AdapterView;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Base of the merchant-organisation job tests: logs in through the app's own login screen
 * (the code comes from the backend, as the phone would show it) and registers a shop through
 * the app's own registration screen, so the session holds a merchant as the chains give it.
 */
public abstract class OrgTest extends AppTest {

    /** Logs in on NewLoginActivity and returns the screen the app opens next. */
    protected static Activity login(final String mobile) throws Exception {
        return follow(startLogin(mobile));
    }

    /** Logs in on NewLoginActivity; returns the login screen once it has started the next one. */
    protected static Activity startLogin(final String mobile) throws Exception {
        final Activity a = open(new Intent(RuntimeEnvironment.application, NewLoginActivity.class));
        ((EditText) a.findViewById(R.id.userName)).setText(mobile);
        a.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null);
        ((EditText) a.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        drain(a);
        a.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    /**
     * A new user registers a shop (PscARegisterActivity; chain = a chain head office) and logs in
     * again as its owner (the home screen it then starts is left to the home jobs).
     */
    protected static void loginMerchant(String mobile, final String shop, boolean chain) throws Exception {
        final Activity register = login(mobile);
        if (chain) {
            click(register, R.id.rb_chain);
        }
        final RecyclerView types = (RecyclerView) register.findViewById(R.id.rv_merchant_type);
        waitFor(() -> types.getAdapter() != null);
        ((EditText) register.findViewById(R.id.et_psc_name)).setText(shop);
        register.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(() -> register.isFinishing());
        drain(startLogin(mobile));
    }

    /** Forgets the screens started so far (the queue is the application's, not one screen's). */
    protected static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Opens the screen the activity started last (as follow does). */
    protected static Activity next(Activity from) throws Exception {
        return follow(from);
    }

    /** Hands the result of a finished screen back to the screen that started it, which resumes. */
    protected static void back(Activity parent, final Activity child) throws Exception {
        waitFor(() -> child.isFinishing());
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(parent);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        system.callActivityOnResume(parent);
        idle();
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Clicks the view with this id inside a row of a RecyclerView (laid out first). */
    protected static void clickRow(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** The first view of this type in the tree below root (root included). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T hit = firstOf(((ViewGroup) root).getChildAt(i), type);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The backend's records of a collection whose field has this value (other tests share the backend). */
    protected static java.util.List<com.google.gson.JsonObject> records(String collection, String field, String value) {
        java.util.List<com.google.gson.JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject r : backend.records(collection)) {
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                out.add(r);
            }
        }
        return out;
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String shown(Activity a) {
        return shownText(a.getWindow().getDecorView());
    }
}
