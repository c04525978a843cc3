/*
 * Drives the shop owner's Mine tab through Robolectric. Each test logs in with its own mobile
 * number through mine, clicks an entry, and checks the screen, dialog or intent that follows. Web
 * pages are checked through page, which reads the HTML last given to the web view inside
 * x5_psc_view. Dialogs are checked through ShadowDialog. Started activities are checked through
 * getNextStartedActivity or follow. In the TPad test the scanner's result is passed back to the
 * amount screen by hand with receiveResult, because Robolectric does not deliver results between
 * activities.
 */
package com.bellator.psc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscABlankActivity;
import com.bellator.psc.main.activity.PscCommentActivity;
import com.bellator.psc.main.activity.PscDepositActivity;
import com.bellator.psc.main.activity.PscLookSameActivity;
import com.bellator.psc.main.activity.PscOrderWaitAcceptActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The help centre, about and service screens, the TPad collection, and the placeholder screens. */
public class ToolsTest extends AppTest {

    @Test
    public void helpCentreAboutService() throws Exception {
        MainPageActivity home = mine("13800000028");
        home.findViewById(R.id.tv_psc_mine_help_center).performClick();
        Activity help = follow(home);
        help.findViewById(R.id.psc_tv_service_rules).performClick();
        Activity rules = follow(help);
        // Polls until the rules HTML reaches the web view. page returns "" until something is
        // loaded, so the condition stays false instead of failing on null.
        waitFor(() -> page(rules).contains("售后规则"));
        assertTrue(shownText(rules.findViewById(R.id.psc_title)).contains("售后规则"));

        home.findViewById(R.id.tv_psc_mine_help_about).performClick();
        Activity about = follow(home);
        waitFor(() -> page(about).contains("关于拼食材"));

        home.findViewById(R.id.tv_psc_mine_help_online_service).performClick();
        idle();
        Dialog service = ShadowDialog.getLatestDialog();
        // The expected value is every text in the dialog in shownText's joined form, including the
        // trailing separator, so adding or renaming a button changes it.
        assertEquals("是否拨打客服电话？ | 取消 | 拨打 | ", shownText(service.getWindow().getDecorView()));
        service.findViewById(R.id.tv_psc_label_sure).performClick();
        // Confirming only opens the dialer: the intent must be ACTION_DIAL with a tel: URI. The
        // number itself is not checked.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));

        home.findViewById(R.id.tv_psc_mine_help_question).performClick();
        Intent faq = shadowOf(home).getNextStartedActivity();
        // Only a non-empty extra_url is required, so the exact FAQ address is free to change.
        assertTrue(faq.getStringExtra("extra_url").length() > 0);
    }

    @Test
    public void tpadCollection() throws Exception {
        MainPageActivity home = mine("13800000029");
        home.findViewById(R.id.tv_psc_mine_tPad_amount).performClick();
        Activity amount = follow(home);
        ((EditText) amount.findViewById(R.id.et_psc_amount)).setText("12.5");
        amount.findViewById(R.id.tv_psc_sure).performClick();
        Intent scan = shadowOf(amount).getNextStartedActivity();
        // a silent phone: the scanner plays no beep
        ((AudioManager) amount.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = (CaptureActivity) open(scan);
        capture.handleDecode("134567890123456789");
        assertTrue(capture.isFinishing());
        // The capture activity's result code and intent are forwarded to the amount screen by
        // hand, and only then is the next screen followed.
        shadowOf(amount).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Activity res = follow(amount);
        // Waits until the result screen's views show the text 100.0.
        Session.waitShown(res.getWindow().getDecorView(), "100.0");
    }

    @Test
    public void placeholderScreensOpen() throws Exception {
        MainPageActivity home = mine("13800000130");
        // Each of the three tool entries must open PscABlankActivity, and that screen must not
        // finish itself right away.
        for (int id : new int[]{R.id.tv_psc_mine_tools_deposit, R.id.tv_psc_mine_tools_key, R.id.tv_psc_mine_tools_quarantine}) {
            home.findViewById(id).performClick();
            Activity blank = follow(home);
            assertEquals(PscABlankActivity.class, blank.getClass());
            assertFalse(blank.isFinishing());
        }
        // These screens are opened directly with an intent, not from a menu. The simple class name
        // is the failure message, so a screen that finishes on start is named in the failure.
        for (Class<?> c : new Class<?>[]{PscDepositActivity.class, PscLookSameActivity.class,
                PscOrderWaitAcceptActivity.class, PscCommentActivity.class}) {
            Activity screen = open(new Intent(home, c));
            assertFalse(c.getSimpleName(), screen.isFinishing());
        }
    }

    /**
     * Logs in with a shop named 小店 plus the mobile from index 7 on, then opens the Mine tab. For
     * 13800000028 the shop is 小店0028. A number shorter than seven characters makes substring
     * throw.
     */
    private MainPageActivity mine(String mobile) throws Exception {
        MainPageActivity home = Session.withShop(backend, mobile, "小店" + mobile.substring(7));
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        return home;
    }

    /** The HTML the page's web view (the X5 stand-in's android WebView) was given last. */
    private static String page(Activity activity) {
        // Both casts assume x5_psc_view is a ViewGroup whose first child is a WebView. "" is
        // returned when no loadDataWithBaseURL call was made, so callers can use contains safely.
        View x5 = activity.findViewById(R.id.x5_psc_view);
        WebView web = (WebView) ((ViewGroup) x5).getChildAt(0);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
