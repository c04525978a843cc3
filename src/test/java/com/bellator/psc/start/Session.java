package com.bellator.psc.start;

import static com.bellator.psc.AppTest.follow;
import static com.bellator.psc.AppTest.launcher;
import static com.bellator.psc.AppTest.open;
import static com.bellator.psc.AppTest.waitFor;

import android.app.Activity;
import android.widget.EditText;

import com.bellator.backend.Backend;
import com.bellator.psc.AppTest;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.util.PreferenceUtils;

import java.util.concurrent.atomic.AtomicLong;

/** Shared steps of the start tests: the guest home and the app's own SMS login. */
final class Session {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

    private Session() {
    }

    /** A mobile number no earlier test has used. */
    static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet() % 100000000L);
    }

    /** Start after the first one (the guide was seen): the home as a guest. */
    static MainPageActivity guestHome() throws Exception {
        PreferenceUtils.setPrefBoolean(OrderApplication.getContext(), "is_first_open", false);
        return follow(open(launcher()));
    }

    /** Types the mobile, asks for the code, types what the phone shows and logs in. */
    static void logIn(NewLoginActivity login, Backend backend, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        login.findViewById(R.id.login).performClick();
        waitFor(() -> BooleanConfig.isUserLogin(login));
    }

    /** A new user who logged in and registered a shop, at the home the registration opens. */
    static MainPageActivity ownerHome(Backend backend, String mobile) throws Exception {
        Activity reg = logInNewUser(backend, mobile);
        waitFor(() -> AppTest.shownText(reg.findViewById(R.id.rv_merchant_type)).length() > 0);
        ((EditText) reg.findViewById(R.id.et_psc_name)).setText("店" + mobile);
        reg.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(reg::isFinishing);
        return follow(reg);
    }

    /** Logs a new user in from the login screen reached through the Mine tab; returns the next screen. */
    static Activity logInNewUser(Backend backend, String mobile) throws Exception {
        MainPageActivity home = guestHome();
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        NewLoginActivity login = follow(home);
        logIn(login, backend, mobile);
        return follow(login);
    }
}
