/*
 * Two tests drive a logged-in shop owner's session through the app screens and the backend. The
 * first test expires the stored access token and checks that opening the mine tab still shows the
 * balance, with both the token and the refresh_toke value replaced. It then puts the spent refresh
 * value back, expires the token again, and expects the home to close, the user to be logged out,
 * and a new login to reach the home as role "cy". The second test logs out through settings and
 * ends on the guest home, whose mine tab leads to login.
 */
package com.bellator.psc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.PscAppStart;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.event.login.TokenEvent;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscSettingActivity;
import com.bellator.psc.main.fragment.MineFragment;
import com.bellator.psc.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The session kept alive by token refresh, forced re-login, and logging out. */
public class SessionTest extends AppTest {

    @Test
    public void expiredTokenIsRefreshedAndReplayedThenLostRefreshForcesLogin() throws Exception {
        String mobile = Session.newMobile();
        MainPageActivity home = Session.ownerHome(backend, mobile);
        // The balance is set after login, so only a request made from now on can show it; the mine
        // tab shows 88.5 as "88.50".
        backend.setBalance(mobile, 88.5);
        String token = BooleanConfig.getLoginToken(home);
        // The refresh value in use now is kept so it can be written back later to force a refused
        // refresh.
        String usedRefresh = PreferenceUtils.getPrefString(home, "refresh_toke", "");
        // The backend stops accepting this token while the app still holds it, so the next
        // mine-tab request has to renew it before it is replayed.
        backend.expireToken(token);

        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        waitFor(() -> shownText(home.getWindow().getDecorView()).contains("88.50"));
        String renewed = BooleanConfig.getLoginToken(home);
        // Both the access token and the refresh value must be new, not just one of them.
        assertNotEquals(token, renewed);
        assertNotEquals(usedRefresh, PreferenceUtils.getPrefString(home, "refresh_toke", ""));
        assertTrue(BooleanConfig.isUserLogin(home));

        // the refresh code was already spent: the refresh is refused (40101) and login is asked for
        synchronized (TokenEvent.class) { // a refresh still running from above stores its pair first
            PreferenceUtils.setPrefString(home, "refresh_toke", usedRefresh);
            // The token expired here is the renewed one read from preferences, not the first
            // token, which the backend already rejects.
            backend.expireToken(BooleanConfig.getLoginToken(home));
        }
        // Leaving the mine tab and coming back makes it request again, now with the expired token
        // and the spent refresh value.
        home.findViewById(R.id.ll_psc_tab_index).performClick();
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        // Forced re-login shows up as the home finishing.
        waitFor(home::isFinishing);
        // another request of the mine tab may toast the backend's own refusal after it
        assertTrue(ShadowToast.showedToast("登录已过期,请重新登录"));
        assertFalse(BooleanConfig.isUserLogin(home));
        NewLoginActivity login = follow(home);
        // logging in again: a user with a shop goes straight to the home
        Session.logIn(login, backend, mobile);
        // The role string is read from preferences written during the new login.
        assertEquals("cy", PreferenceUtils.getPrefString(login, "user_role_type", ""));
        assertTrue(follow(login) instanceof MainPageActivity);
    }

    @Test
    public void logOutFromSettings() throws Exception {
        MainPageActivity home = Session.ownerHome(backend, Session.newMobile());
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        assertTrue(FirstStartTest.visible(home, MineFragment.class));
        home.findViewById(R.id.tv_psc_mine_set).performClick();
        PscSettingActivity settings = follow(home);

        settings.findViewById(R.id.tv_psc_exit).performClick();
        // The exit row opens a confirmation dialog, which is the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shownText(confirm.getWindow().getDecorView()).contains("你确定退出当前账号么?"));
        confirm.findViewById(R.id.tv_sure).performClick();
        idle();
        assertFalse(BooleanConfig.isUserLogin(settings));
        assertTrue(settings.isFinishing());
        // Both the settings screen and the home finish, so no logged-in screen is left behind.
        assertTrue(home.isFinishing());

        // After logout the app goes back through the start screen, which then opens a home as a
        // guest.
        Activity start = follow(settings);
        assertTrue(start instanceof PscAppStart);
        MainPageActivity guestHome = follow(start);
        guestHome.findViewById(R.id.ll_psc_tab_mine).performClick();
        // As a guest, the mine tab leads to the login screen instead of showing the account.
        assertTrue(follow(guestHome) instanceof NewLoginActivity);
    }
}
