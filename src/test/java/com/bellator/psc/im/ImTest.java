package com.bellator.psc.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.fragment.ConversationFragment;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import android.support.v4.view.ViewPager;

import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the IM tests: logging in through the app's own login screen, opening the
 * [Msg] tab, and acting as another IM user through the IM stand-in.
 */
public abstract class ImTest extends AppTest {

    /** Each test starts with an empty IM service, as AppTest gives each class. */
    @Before
    public void emptyIm() {
        IMStore.reset();
    }

    /**
     * Start → guide → home, [Msg] sends the guest to the login screen, which logs in with the SMS
     * code the backend sent; then the app is started again (logged in) and [Msg] opened.
     */
    protected static MainPageActivity loginHome(String phone) throws Exception {
        Activity guide = follow(open(launcher()));
        ViewPager vp = (ViewPager) guide.findViewById(R.id.guide_vp);
        vp.setCurrentItem(vp.getAdapter().getCount() - 1, false);
        idle();
        clickable(vp).performClick();
        MainPageActivity home = follow(guide);
        home.findViewById(R.id.ll_psc_tab_message).performClick();
        idle();
        final Activity login = open(started(home, NewLoginActivity.class));
        ((EditText) login.findViewById(R.id.userName)).setText(phone);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.vcode)).setText(backend.lastCode(phone));
        login.findViewById(R.id.login).performClick();
        waitFor(() -> BooleanConfig.isUserLogin(login));
        MainPageActivity again = (MainPageActivity) open(started(open(launcher()), MainPageActivity.class));
        again.findViewById(R.id.ll_psc_tab_message).performClick();
        waitFor(() -> phone.equals(TIMManager.getInstance().getLoginUser()));
        return again;
    }

    /** The latest screen of this class that the activity started (others it started are skipped). */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not open " + cls.getSimpleName());
        }
        return found;
    }

    protected static ConversationFragment msgFragment(MainPageActivity home) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                return (ConversationFragment) f;
            }
        }
        throw new AssertionError("no message list");
    }

    /**
     * Acts as user `as` in the IM stand-in (logs in as them) and logs the app's user back in
     * before the IM calls answer, so what `as` sends reaches the app's user live.
     */
    protected static void asUser(String as, Runnable action) throws Exception {
        final String me = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(as, "sig-" + as, null);
        action.run();
        if (me.length() > 0) {
            TIMManager.getInstance().login(me, "sig-" + me, null);
        } else {
            TIMManager.getInstance().logout(null);
        }
        idle();
    }

    protected static TIMMessage message(TIMElem elem) {
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        return m;
    }

    protected static TIMMessage text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return message(e);
    }

    /** `from` sends a message to `to` (a user, or a group id for Group). */
    protected static void send(String from, TIMConversationType type, String to, TIMMessage m) throws Exception {
        asUser(from, () -> TIMManager.getInstance().getConversation(type, to).sendMessage(m, null));
    }

    /** The first visible view under root that takes clicks. */
    protected static View clickable(View root) {
        if (root.getVisibility() == View.VISIBLE && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = clickable(((ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view under root showing exactly this text. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row views of a list, as bound now. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(shownText(row(list, i))).append('\n');
        }
        return sb.toString();
    }
}
