/*
 * Drives the chat privacy settings after an IM login: it opens the privacy screen from settings,
 * picks the deny-everyone friend option in the list dialog, and checks both the stored IM profile
 * and the label. It then switches message notices off and reads the offline-push setting back
 * through its callback. Last, it recreates the privacy screen while the picker is showing and
 * checks that the dialog is closed.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.SettingsActivity;
import com.bellator.psc.imsdk.activity.MessageNotifySettingActivity;
import com.bellator.psc.imsdk.activity.PrivacyActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat privacy and notification settings, from the system settings ([B:Mine] → 系统设置). */
public class PrivacyTest extends ImTest {

    private static final String ME = "13800000038";

    @Test
    public void privacyAndNotifySettings() throws Exception {
        MainPageActivity home = loginHome(ME);
        Activity settings = open(new Intent(home, SettingsActivity.class));
        settings.findViewById(R.id.tv_settings_privacy).performClick();
        // The click only records an intent; started finds the privacy screen among the screens
        // that settings requested, or fails the test.
        Activity privacy = open(started(settings, PrivacyActivity.class));

        // who may add me: refuse everyone
        privacy.findViewById(R.id.friendConfirm).performClick();
        idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The option is looked up by its label rather than a fixed index; the last matching item
        // wins, and -1 remains if none matches.
        int refuse = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("拒绝任何人加我为好友".equals(items.getAdapter().getItem(i).toString())) {
                refuse = i;
            }
        }
        items.performItemClick(items.getChildAt(refuse), refuse, refuse);
        idle();
        // Reads the profile kept by the IM service, so this checks that the choice reached IM and
        // did not only change the screen.
        assertEquals(TIMFriendAllowType.TIM_FRIEND_DENY_ANY, IMStore.profileOf(ME).getAllowType());
        assertTrue(shownText(privacy.findViewById(R.id.friendConfirm)).contains("拒绝任何人加我为好友"));

        // message notices off
        privacy.findViewById(R.id.messageNotify).performClick();
        Activity notify = open(started(privacy, MessageNotifySettingActivity.class));
        idle();
        notify.findViewById(R.id.notify_sb).performClick();
        // A one-element array lets the anonymous callback pass its result out, because captured
        // locals must be effectively final; onError leaves the slot null.
        final TIMOfflinePushSettings[] stored = new TIMOfflinePushSettings[1];
        TIMManager.getInstance().getOfflinePushSettings(new TIMValueCallBack<TIMOfflinePushSettings>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMOfflinePushSettings s) {
                stored[0] = s;
            }
        });
        // Polls until onSuccess has filled the slot.
        waitFor(() -> stored[0] != null);
        assertFalse(stored[0].isEnabled());

        // the screen is rebuilt (turned) while the picker shows: the picker closes, not left with no choices
        privacy.findViewById(R.id.friendConfirm).performClick();
        idle();
        // The picker opened by the click just before is still showing when the screen is rebuilt,
        // so the latest dialog checked below is that picker.
        privacy.recreate();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
