package com.bellator.psc.tools;

import static com.bellator.psc.AppTest.follow;
import static com.bellator.psc.AppTest.launcher;
import static com.bellator.psc.AppTest.open;
import static com.bellator.psc.AppTest.shownText;
import static com.bellator.psc.AppTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellator.backend.Backend;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;

import org.robolectric.RuntimeEnvironment;

/** Logs in through the app's own login screen, with the code the backend sent to the phone. */
final class Session {

    private Session() {
    }

    /** Logs in; returns the login screen (a new user has been sent on to the shop registration). */
    static Activity login(Backend backend, String mobile) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        login.findViewById(R.id.login).performClick();
        // the reply handled (the screen moves on); a second login finds the login flag already set
        waitFor(login::isFinishing);
        return login;
    }

    /** Starts the app (the first start shows the guide), logs in, starts it again: the home screen. */
    static Activity home(Backend backend, String mobile) throws Exception {
        open(launcher());
        login(backend, mobile);
        return follow(open(launcher()));
    }

    /** A new user logs in and registers a shop on the screen the login opens; returns the home it opens. */
    static Activity merchantHome(Backend backend, String mobile) throws Exception {
        open(launcher());
        Activity reg = follow(login(backend, mobile));
        waitFor(() -> shownText(reg.findViewById(R.id.rv_merchant_type)).length() > 0);
        ((EditText) reg.findViewById(R.id.et_psc_name)).setText("店" + mobile);
        reg.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(reg::isFinishing);
        return follow(reg);
    }

    /**
     * A shop owner: registers the shop, then logs in again, so the session holds the staff and
     * shop (userInfo); returns the login screen, which has gone on to the home.
     */
    static Activity merchant(Backend backend, String mobile) throws Exception {
        merchantHome(backend, mobile);
        return login(backend, mobile);
    }
}
