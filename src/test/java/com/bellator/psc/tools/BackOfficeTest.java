/*
 * Signs in merchants through Session.merchant with a separate mobile for each test, then walks
 * several screens. It goes from the mobile-office page into app management and reorders my apps,
 * then opens the school; it shows the credits of NewMineFragment in a bare host; and it opens each
 * row of the legacy settings plus the cash switch. clickApp searches a view tree for a grid tile
 * by its shown text and clicks it. It returns whether it found the tile, so it can be polled
 * inside waitFor until the grids have rows.
 */
package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.bellator.psc.R;
import com.bellator.psc.activity.fragment.NewMineFragment;
import com.bellator.psc.activity.home.OaActivity;
import com.bellator.psc.activity.home.apply.ApplyManageActivity;
import com.bellator.psc.activity.home.setting.SettingsActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** Mobile office and app management, the school and training credits, the legacy settings hub. */
public class BackOfficeTest extends ToolsTest {

    @Test
    public void mobileOfficeAppsAndSchool() throws Exception {
        Activity from = Session.merchant(backend, "13800000055");
        String token = BooleanConfig.getLoginToken(from);
        // The login token is passed in the page URL, and the WebView must load exactly that URL.
        Activity oa = open(new Intent(from, OaActivity.class).putExtra("url", UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + token));
        WebView report = (WebView) oa.findViewById(R.id.pwv_oa);
        assertEquals(UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + token, shadowOf(report).getLastLoadedUrl());

        oa.findViewById(R.id.tv_oa_apply_manage).performClick();
        Activity apps = follow(oa);
        GridView mine = (GridView) apps.findViewById(R.id.my_apply_ry);
        // Before editing, my apps holds a single app.
        waitFor(() -> mine.getAdapter().getCount() == 1);
        assertTrue(shownText(apps.getWindow().getDecorView()).contains("客户分析"));
        // edit: 客户分析 joins my apps, 好哇学堂 leaves and comes back behind it; 完成 saves the order
        apps.findViewById(R.id.edit_apply).performClick();
        // Polled until the other apps' grids have rows; clickApp returns true only once the tile
        // has been clicked.
        waitFor(() -> clickApp(apps.findViewById(R.id.more_apply_lv), "客户分析"));
        // In edit mode, clicking the first tile of my apps takes it out; added again on the next
        // line, it comes back after 客户分析.
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        waitFor(() -> clickApp(apps.findViewById(R.id.more_apply_lv), "好哇学堂"));
        apps.findViewById(R.id.edit_apply).performClick();
        // The second edit_apply tap is 完成, and it ends with RESULT_OK.
        waitFor(() -> shadowOf(apps).getResultCode() == Activity.RESULT_OK);
        // A new ApplyManageActivity reads the saved order, so the check below covers what was
        // stored rather than the edited screen.
        Activity again = open(new Intent(oa, ApplyManageActivity.class));
        GridView saved = (GridView) again.findViewById(R.id.my_apply_ry);
        // Both the adapter count and the laid-out children must be 2 before the tiles are read.
        waitFor(() -> saved.getAdapter().getCount() == 2 && saved.getChildCount() == 2);
        assertTrue(shownText(saved.getChildAt(0)).startsWith("客户分析") && shownText(saved.getChildAt(1)).startsWith("好哇学堂"));
        saved.performItemClick(saved.getChildAt(1), 1, 1);      // 好哇学堂
        Activity school = follow(again);
        ViewGroup tags = (ViewGroup) school.findViewById(R.id.tag_school);
        waitFor(() -> tags.getChildCount() == 3);                // 全部 运营 产品
        tags.getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) school.findViewById(R.id.rv_container);
        // Articles are loaded asynchronously, so the wait covers both the adapter and the laid-out
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertTrue(shownText(school.getWindow().getDecorView()).contains("如何开通收银"));
        list.getChildAt(0).performClick();
        Activity info = follow(school);
        WebView page = ScanTest.findWebView(info.getWindow().getDecorView());
        // The article body is loaded as data with a base URL, not from a URL, so that data is
        // checked instead.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("打开设置，开启收银"));
        assertFalse(shownText(info.getWindow().getDecorView()).contains("加载失败"));      // no retry under the article
    }

    @Test
    public void trainingCreditsOfANewUser() throws Exception {
        Session.merchant(backend, "13800000056");
        // Toasts shown during login are cleared, so the null check at the end covers only the
        // credits screens.
        ShadowToast.reset();
        // [B:Mine], the boss mode's tab (this build runs the merchant mode), in a host of its own
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        waitFor(() -> shownText(host.getWindow().getDecorView()).contains("第1名 | 本月获得0.0学分"));
        host.findViewById(R.id.rl_credit).performClick();
        Activity credits = follow(host);
        // The loading dialog is dismissed once the list has arrived.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());      // the top list has come
        assertTrue(shownText(credits.getWindow().getDecorView()).contains("0.0 | 0.0 | 1 | 本月"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the app of that name among the other apps (a grid per app type in the list). */
    private static boolean clickApp(View v, String name) {
        if (v instanceof GridView) {
            for (int i = 0; i < ((GridView) v).getChildCount(); i++) {
                if (shownText(((GridView) v).getChildAt(i)).contains(name)) {
                    // The item is clicked with position and id both equal to i.
                    return ((GridView) v).performItemClick(((GridView) v).getChildAt(i), i, i);
                }
            }
        }
        // Non-grid groups and grids without a match are searched child by child, and false keeps
        // the caller polling.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickApp(((ViewGroup) v).getChildAt(i), name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void legacySettingsRowsAndOpenCash() throws Exception {
        Activity from = Session.merchant(backend, "13800000057");
        Activity settings = open(new Intent(from, SettingsActivity.class));
        // Each of these rows opens a screen that must show some text; three of them get extra
        // checks.
        int[] rows = {R.id.tv_settings_about, R.id.tv_settings_account, R.id.tv_settings_help, R.id.tv_settings_net_check,
                R.id.tv_settings_manage, R.id.tv_settings_wipe_cache, R.id.tv_settings_print, R.id.tv_settings_privacy};
        for (int row : rows) {
            settings.findViewById(row).performClick();
            Activity screen = follow(settings);
            // The failure message names the screen class that showed nothing.
            assertFalse(screen.getClass().getSimpleName(), shownText(screen.getWindow().getDecorView()).isEmpty());
            if (row == R.id.tv_settings_help) {   // the manual is a page of the user's domain
                screen.findViewById(R.id.tv_help_lunch).performClick();
                String url = shadowOf(screen).getNextStartedActivity().getStringExtra("extra_url");
                assertEquals(backend.baseUrl() + "help/launch.html", url);
                // The \A delimiter reads the whole page as a single token.
                assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("开店指南"));
            } else if (row == R.id.tv_settings_wipe_cache) {
                screen.findViewById(R.id.tv_wipecache).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
                waitFor(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));
            } else if (row == R.id.tv_settings_net_check) {   // no cashier host: the intranet check fails, then the external one
                waitFor(() -> shownText(screen.getWindow().getDecorView()).contains("内网连接失败"));
                // This advances the main looper's clock by 3 seconds, so the delayed work of the
                // external check runs without real waiting.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(3, java.util.concurrent.TimeUnit.SECONDS);   // no answer from outside
                assertTrue(shownText(screen.getWindow().getDecorView()).contains("外网连接失败 | 请检查路由器或网线是否连接"));
                assertTrue(shownText(screen.getWindow().getDecorView()).contains("重新检测"));
            }
        }
        settings.findViewById(R.id.tv_settings_open_cash).performClick();
        Activity cash = follow(settings);
        assertTrue(shownText(cash.findViewById(R.id.btn_open_cash)).startsWith("确认开启收银"));
        cash.findViewById(R.id.btn_open_cash).performClick();
        waitFor(() -> shownText(cash.findViewById(R.id.btn_open_cash)).startsWith("确认关闭收银"));
        // Opening cash leaves exactly one HXEUser record owned by this mobile.
        assertEquals(1, backend.records("HXEUser").stream().filter(u -> u.has("_owner") && "13800000057".equals(u.get("_owner").getAsString())).count());
    }
}
