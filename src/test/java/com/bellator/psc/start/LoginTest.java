/*
 * Logs in by SMS code, starting from the guest home, where the quick tab sends a guest to the
 * login screen. It goes through each validation in turn: a short number is rejected before any
 * code is sent, a login with no code is rejected, and a wrong code leaves the user logged out. The
 * right code then stores the user id, the IM usersig, both tokens and the "normal" role type. A
 * new user with no shop is sent on to shop registration.
 */
package com.bellator.psc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscARegisterActivity;
import com.bellator.psc.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with the SMS code; a tab that needs login sends a guest to this screen. */
public class LoginTest extends AppTest {

    @Test
    public void logInWithSmsCode() throws Exception {
        MainPageActivity home = Session.guestHome();
        home.findViewById(R.id.ll_psc_tab_quick).performClick();
        NewLoginActivity login = follow(home);

        String mobile = Session.newMobile();
        EditText phone = login.findViewById(R.id.userName);
        EditText code = login.findViewById(R.id.vcode);
        phone.setText("1380");
        login.findViewById(R.id.gcode).performClick();
        // The toast is checked right after the click with no wait, so the number check runs on the
        // UI thread before any request.
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        // No code was recorded for the short number, which shows the backend was never asked.
        assertNull(backend.lastCode("1380"));

        phone.setText(mobile);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null);
        waitFor(() -> "发送成功，请到手机上查看".equals(ShadowToast.getTextOfLatestToast()));

        login.findViewById(R.id.login).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());

        String sent = backend.lastCode(mobile);
        // Whichever of the two fixed codes differs from the one sent is used, so the wrong-code
        // branch is reached whatever code the backend generated.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BooleanConfig.isUserLogin(login));

        code.setText(sent);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> BooleanConfig.isUserLogin(login));

        // The login activity serves as the Context for reading the stored preferences.
        Context c = login;
        assertEquals(mobile, BooleanConfig.getUserId(c));
        // The stored usersig must equal the one the backend holds for this user.
        assertEquals(backend.user(mobile).get("usersig").getAsString(), BooleanConfig.getUserSig(c));
        assertNotEquals("", BooleanConfig.getLoginToken(c));
        assertNotEquals("", PreferenceUtils.getPrefString(c, "refresh_toke", ""));
        assertEquals("normal", PreferenceUtils.getPrefString(c, "user_role_type", ""));
        // a new user has no shop yet: the shop registration comes before the home
        assertTrue(follow(login) instanceof PscARegisterActivity);
        assertTrue(login.isFinishing());
    }
}
