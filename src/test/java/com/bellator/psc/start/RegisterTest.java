/*
 * Covers a new user's shop registration and the effects it has on later screens. Login leads to
 * the registration screen, where choosing 家庭 hides the shop-type list. Registering a normal 火锅
 * shop stores the merchant with its category, sets the user's role and only then sets the login
 * flag. The home it opens shows the new-user gift, the login-only tabs work, and the message tab
 * signs in to IM. A relaunch goes straight to the home. Registering a second shop asks for the
 * gift again, but it appears only once.
 */
package com.bellator.psc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.PscAppStart;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscARegisterActivity;
import com.bellator.psc.imsdk.fragment.ConversationFragment;
import com.bellator.psc.main.fragment.QuickFragment;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ThreadPoolExecutor;

/** A new user completes the shop registration, then a start while logged in opens the home. */
public class RegisterTest extends AppTest {

    @Test
    public void firstLoginRegistersShopThenLoggedInStartOpensHome() throws Exception {
        String mobile = Session.newMobile();
        String name = "店" + mobile;
        PscARegisterActivity reg = (PscARegisterActivity) Session.logInNewUser(backend, mobile);
        // The login flag is still off at registration; it is set only once the shop is registered.
        assertFalse(BooleanConfig.isUserLogin(reg));
        RecyclerView types = reg.findViewById(R.id.rv_merchant_type);
        // Waits for the shop types to load, so the 火锅 row exists before it is clicked.
        waitFor(() -> shownText(types).contains("火锅"));
        // a family needs no shop type: the list goes while 家庭 is chosen
        ((RadioButton) reg.findViewById(R.id.rb_family)).setChecked(true);
        // types.isShown() is false while 家庭 is checked.
        assertFalse(types.isShown());
        ((RadioButton) reg.findViewById(R.id.rb_normal)).setChecked(true);

        item(types, "火锅").performClick();
        ((EditText) reg.findViewById(R.id.et_psc_name)).setText(name);
        reg.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(reg::isFinishing);

        // Keeps the last merchant whose name matches. The name is built from a mobile number no
        // earlier test used, so it picks out this test's shop.
        JsonObject shop = null;
        for (JsonObject m : backend.records("Merchant")) {
            if (name.equals(m.get("merchant_name").getAsString())) {
                shop = m;
            }
        }
        assertEquals("normal", shop.get("merchant_mode").getAsString());
        // Choosing 火锅 stores category id "2" together with its name.
        assertEquals("2", shop.get("operate_category_id").getAsString());
        assertEquals("火锅", shop.get("operate_category_name").getAsString());
        assertEquals("cy", backend.user(mobile).get("role").getAsString());
        assertTrue(BooleanConfig.isUserLogin(reg));
        MainPageActivity home = follow(reg);
        // The home opened after registration carries extra_type set to true.
        assertTrue(home.getIntent().getBooleanExtra("extra_type", false));
        waitFor(() -> gifts() == 1);                              // the new-user gift
        // the tabs that need login open for a logged-in user; the message tab signs in to IM
        home.findViewById(R.id.ll_psc_tab_quick).performClick();
        idle();
        assertTrue(FirstStartTest.visible(home, QuickFragment.class));
        home.findViewById(R.id.ll_psc_tab_message).performClick();
        // Signing in to IM is asynchronous, so the test waits until the IM login user equals the
        // mobile before checking the fragment.
        waitFor(() -> mobile.equals(TIMManager.getInstance().getLoginUser()));
        assertTrue(FirstStartTest.visible(home, ConversationFragment.class));

        // the next start, still logged in: IM storage, domain check, then the home
        Activity start = open(launcher());
        assertTrue(start instanceof PscAppStart);
        assertTrue(follow(start) instanceof MainPageActivity);

        // a second shop: its home asks for the new-user gift again, which comes only once
        PscARegisterActivity second = (PscARegisterActivity) open(new Intent(reg, PscARegisterActivity.class));
        waitFor(() -> shownText(second.findViewById(R.id.rv_merchant_type)).contains("火锅"));
        ((EditText) second.findViewById(R.id.et_psc_name)).setText(name + "二店");
        second.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(second::isFinishing);
        assertTrue(follow(second).getIntent().getBooleanExtra("extra_type", false));
        // Waits until no AsyncTask is running and then idles the main looper, so a second gift
        // request could have finished and shown its dialog before the count.
        waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        idle();
        assertEquals(1, gifts());
    }

    /** The new-user gift dialogs shown so far. */
    private static long gifts() {
        // Counts every dialog shown so far whose text contains the gift's wording, not only the
        // latest one.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> shownText(d.getWindow().getDecorView()).contains("注册即送15元大礼包")).count();
    }

    /**
     * Searches only the rows already laid out as children, so the text must be on screen.
     */
    private static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in the list");
    }
}
