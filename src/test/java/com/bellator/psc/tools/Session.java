package com.bellator.psc.tools;

import static com.bellator.psc.AppTest.follow;
import static com.bellator.psc.AppTest.launcher;
import static com.bellator.psc.AppTest.open;
import static com.bellator.psc.AppTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellator.backend.Backend;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;

import org.robolectric.RuntimeEnvironment;

/** Logs in through the app's own login screen, with the code the backend sent to the phone. */
final class Session {

    private Session() {
    }

    static void login(Backend backend, String mobile) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        login.findViewById(R.id.login).performClick();
        waitFor(() -> BooleanConfig.isUserLogin(login));
    }

    /** Starts the app (the first start shows the guide), logs in, starts it again: the home screen. */
    static Activity home(Backend backend, String mobile) throws Exception {
        open(launcher());
        login(backend, mobile);
        return follow(open(launcher()));
    }
}
