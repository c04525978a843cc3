/*
 * Checks three features of the [Mine] area by driving real screens against the backend. The
 * upgrade test lowers the installed versionCode so the backend's version counts as new, then
 * raises it so a resumed home offers nothing. The profile test feeds each started screen's result
 * back by hand and reads the nickname and face the app stored in IMStore. The shop switch test
 * registers a second shop on the same account and switches both ways. After each switch it checks
 * the backend role, the stored role name and which home fragments remain.
 */
package com.bellator.psc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscARegisterActivity;
import com.bellator.psc.main.common.PscUrlConfig;
import com.google.gson.JsonObject;
import com.tencent.imsdk.IMStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The upgrade check on home resume, editing my nickname and avatar, and switching the active shop. */
public class MineTest extends AppTest {

    @Test
    public void upgradeCheckOnResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an older build (0) is installed; the backend offers version 1
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainPageActivity home = Session.withShop(backend, "13800000006", "升级小店");
        // dialogShowing polls Robolectric's shown dialogs until one that is still showing contains
        // this text.
        Dialog upgrade = dialogShowing("修复已知问题");
        // The upgrade check also sets this static flag.
        assertTrue(PscUrlConfig.HAS_NEW_VERSION);
        // the downloaded build can go to the installer: the app asks for REQUEST_INSTALL_PACKAGES
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // with the storage permission, 立即升级 queues the download of the server's path
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upgrade.findViewById(R.id.tv_psc_upgrade).performClick();
        // Tapping the upgrade button closes the dialog as well as starting the download.
        assertFalse(upgrade.isShowing());
        // Index 0 is the first request queued on the shadow DownloadManager, so the download must
        // be the first request of this test.
        assertEquals(Uri.parse("https://download.psc.example/psc_1.apk"), shadowOf(shadowOf((DownloadManager)
                app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0)).getUri());

        // the installed build is current: resuming home offers nothing
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        // Clears the list of shown dialogs, so the check below sees only dialogs from the resumed
        // home.
        ShadowDialog.reset();
        Activity again = open(new Intent(home, MainPageActivity.class));
        // No condition marks "no dialog yet", so a fixed pause plus idle lets the async version
        // check finish before dialogs are inspected.
        Thread.sleep(1000);
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(dialogText(d).contains("修复已知问题"));
        }
        // Finishes the second home so it does not stay open for later steps.
        again.finish();
    }

    @Test
    public void editNicknameAndAvatar() throws Exception {
        MainPageActivity home = Session.withShop(backend, "13800000008", "资料小店");
        home.findViewById(R.id.ll_psc_tab_message).performClick(); // signs in to IM
        // Editing the profile needs the IM login, which finishes asynchronously after the message
        // tab is opened.
        waitFor(() -> "13800000008".equals(com.tencent.imsdk.TIMManager.getInstance().getLoginUser()));
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        // the order rows say which orders they open
        assertTrue(shownText(home.findViewById(R.id.rl_psc_mine_order_wait_pay)).contains("待付款"));
        home.findViewById(R.id.fl_avatar).performClick();
        Activity head = follow(home);
        Session.waitShown(head.findViewById(R.id.tv_psc_mobile), "13800000008");

        head.findViewById(R.id.rl_psc_nickname).performClick();
        // The intent is kept because receiveResult needs it to route the editor's result back to
        // head.
        Intent editIntent = shadowOf(head).getNextStartedActivity();
        Activity edit = open(editIntent);
        ((EditText) edit.findViewById(R.id.edit_content)).setText("老张");
        Session.clickText(edit, "保存");
        // The editor finishes once the save is done, so IMStore already holds the new nickname at
        // the next check.
        waitFor(edit::isFinishing);
        assertEquals("老张", IMStore.profiles.get("13800000008").getNickName());
        // Robolectric does not pass results between activities by itself, so the editor's code and
        // data are handed to head here.
        shadowOf(head).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Session.waitShown(head.findViewById(R.id.tv_psc_nickname), "老张");

        // avatar: a picture from the album is cropped, uploaded, and its address becomes the IM face
        File picture = new File(head.getCacheDir(), "me.jpg");
        // Writes a 300×300 JPEG into the cache directory to stand in for the album picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric does not start the manifest's FileProvider by itself
        Robolectric.buildContentProvider(FileProvider.class).create(head.getPackageManager()
                .resolveContentProvider("com.bellator.psc.fileProvider", PackageManager.GET_META_DATA));
        head.findViewById(R.id.fl_head_avatar).performClick();
        idle();
        dialogShowing("从相册选择").findViewById(R.id.map_storage).performClick();
        // The album option starts an intermediate screen; its pick request is answered with the
        // JPEG's file Uri.
        Activity gallery = follow(head);
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // Answering the pick makes head start the crop screen, whose result is fed back to head
        // just as the editor's was.
        Intent crop = shadowOf(head).getNextStartedActivity();
        Activity cropper = open(crop);
        shadowOf(head).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The face URL changes only after the upload returns, so the test polls for the uploaded
        // file name.
        waitFor(() -> IMStore.profiles.get("13800000008").getFaceUrl().contains("psc_avatar.jpg"));
        JsonObject upload = Session.owned(backend, "ApiCMerchantPatrol", "13800000008");
        // The stored upload's src must equal the face URL, so the IM face is the address the
        // backend returned.
        assertEquals(IMStore.profiles.get("13800000008").getFaceUrl(), upload.get("src").getAsString());
    }

    @Test
    public void switchActiveShop() throws Exception {
        MainPageActivity first = Session.withShop(backend, "13800000009", "甲店");
        first.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        Session.waitShown(first.findViewById(R.id.tv_psc_mine_merchant), "甲店");
        // a second shop, registered on the same account
        Activity register = open(new Intent(RuntimeEnvironment.getApplication(), PscARegisterActivity.class));
        MainPageActivity home = Session.register(register, "乙店");
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        Session.waitShown(home.findViewById(R.id.tv_psc_mine_merchant), "乙店");

        // Index 0 matches 甲店 because the backend keeps the account's roles in registration order;
        // 乙店 is index 1.
        switchTo(home, "甲店", 0);
        // and back
        switchTo(home, "乙店", 1);
        // the home tab is made anew and shows the goods
        home.findViewById(R.id.ll_psc_tab_index).performClick();
        // Waiting for a goods name proves the rebuilt home tab loaded its list.
        Session.waitShown(home.getWindow().getDecorView(), "东北大米");
    }

    /**
     * Taps the shop name, picks the shop in the popup and waits until the backend's active role_id
     * equals entry role of the roles array and the user_role_name preference holds the shop name;
     * only then are the fragments checked.
     */
    private static void switchTo(MainPageActivity home, String shop, int role) throws Exception {
        home.findViewById(R.id.tv_psc_mine_merchant).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        Session.waitShown(pop.getContentView(), shop);
        Session.clickText(pop.getContentView(), shop);
        waitFor(() -> backend.user("13800000009").get("role_id").getAsString()
                .equals(backend.user("13800000009").getAsJsonArray("roles").get(role).getAsJsonObject().get("role_id").getAsString()));
        waitFor(() -> shop.equals(com.bellator.psc.util.PreferenceUtils.getPrefString(home, "user_role_name", "")));
        idle();
        // the old tabs are dropped (one message list is kept), one [Mine] is shown
        java.util.List<String> shown = new java.util.ArrayList<>();
        int lists = 0;
        // Collects the simple names of visible fragments and counts ConversationFragment
        // instances, visible or not, across the activity's fragment manager.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f.getClass().getSimpleName());
            }
            lists += f instanceof com.bellator.psc.imsdk.fragment.ConversationFragment ? 1 : 0;
        }
        // Exactly one fragment may be visible, and it must be MineFragment.
        assertEquals("[MineFragment]", shown.toString());
        assertEquals(1, lists);
        Session.waitShown(home.findViewById(R.id.tv_psc_mine_merchant), shop);
    }

    private static Dialog dialogShowing(String text) throws Exception {
        // A one-element array lets the lambda store its find; if several dialogs match, the last
        // one found is returned.
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && dialogText(d).contains(text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String dialogText(Dialog d) {
        // A dialog without a window counts as showing no text, so it never matches.
        return d.getWindow() == null ? "" : shownText(d.getWindow().getDecorView());
    }
}
