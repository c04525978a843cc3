package com.bellator.psc.account;

import static com.bellator.psc.AppTest.follow;
import static com.bellator.psc.AppTest.idle;
import static com.bellator.psc.AppTest.open;
import static com.bellator.psc.AppTest.shownText;
import static com.bellator.psc.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.backend.Backend;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.main.activity.MainPageActivity;

import java.util.ArrayList;

/** Gets a user logged in with a shop through the app's own screens: login by SMS code, then shop registration. */
final class Session {

    private Session() {
    }

    /** Logs the mobile in on NewLoginActivity, registers the shop on PscARegisterActivity and returns the home screen it opens. */
    static MainPageActivity withShop(Backend backend, String mobile, String shop) throws Exception {
        return register(login(backend, mobile), shop);
    }

    /** Fills the shop registration screen with the shop name, finishes it and returns the home screen it opens. */
    static MainPageActivity register(Activity register, String shop) throws Exception {
        waitFor(() -> ((RecyclerView) register.findViewById(R.id.rv_merchant_type)).getAdapter() != null);
        ((EditText) register.findViewById(R.id.et_psc_name)).setText(shop);
        register.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        MainPageActivity home = follow(register);
        idle();
        drain(home);
        return home;
    }

    /** Forgets the screens started so far (Robolectric keeps one queue for the app) (printing them), so that follow() takes the next one. */
    static void drain(Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started by " + activity.getClass().getSimpleName() + ": " + i);
        }
    }

    /** From home, taps [Mine] → the partner tool and returns the partner registration form it opens. */
    static Activity partnerForm(MainPageActivity home) throws Exception {
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        home.findViewById(R.id.tv_psc_mine_tools_talent).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return follow(home);
    }

    static void fillPartnerForm(Activity register, String mobile) {
        int[] fields = {R.id.et_psc_talent_wx, R.id.et_psc_talent_tel, R.id.et_psc_talent_register_bank_name,
                R.id.et_psc_talent_register_bank_account, R.id.et_psc_talent_register_bank_no,
                R.id.et_psc_talent_register_bank_open_name};
        String[] values = {"wx" + mobile, mobile, "招商银行", "张三", "62258800" + mobile, "天河支行"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) register.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** Clicks the shown view whose text is exactly the text. */
    static void clickText(Object root, String text) {
        View top = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        ArrayList<View> found = new ArrayList<>();
        top.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows '" + text + "' in: " + shownText(top));
    }

    /** Waits until the view shows the text; fails with what it shows instead. */
    static void waitShown(View view, String text) throws Exception {
        try {
            waitFor(() -> shownText(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not shown in: " + shownText(view));
        }
    }

    /** Logs the mobile in; returns the screen the login opens (shop registration for a new user, else home). */
    static Activity login(Backend backend, String mobile) throws Exception {
        final Activity login = open(new Intent().setClassName("com.bellator.psc", NewLoginActivity.class.getName()));
        drain(login);
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        String before = backend.lastCode(mobile);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null && !backend.lastCode(mobile).equals(before));
        ((EditText) login.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity next = follow(login);
        idle();
        return next;
    }
}
