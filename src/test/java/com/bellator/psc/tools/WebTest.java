package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.util.WebAppInterface;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;
import com.google.gson.JsonObject;

import cn.finalteam.rxgalleryfinal.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The hybrid web container and what its page asks of the app through AppModel. */
public class WebTest extends ToolsTest {

    /** The phone's address book. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] p : new String[][]{{"张供应", "+86 139-0000-0050"}, {"李老板", "13900000051"}}) {
                c.addRow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[0]) ? p : new String[]{p[1], p[0]});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ApplyWebViewActivity page(String mobile) throws Exception {
        Session.merchant(backend, mobile);
        String url = backend.baseUrl() + "page/supplier.html?token=" + BooleanConfig.getLoginToken(RuntimeEnvironment.getApplication());
        return (ApplyWebViewActivity) open(new Intent(RuntimeEnvironment.getApplication(), ApplyWebViewActivity.class).putExtra("extra_url", url));
    }

    private static WebAppInterface appModel(Activity web) {
        WebView view = ScanTest.findWebView(web.getWindow().getDecorView());
        return (WebAppInterface) shadowOf(view).getJavascriptInterface("AppModel");
    }

    @Test
    public void webPageTalksToTheApp() throws Exception {
        ApplyWebViewActivity web = page("13800000051");
        WebView view = ScanTest.findWebView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(backend.baseUrl() + "page/supplier.html?token="));
        appModel(web).postMessage("{\"action\":\"setTitle\",\"data\":{\"title\":\"供应商中心\"}}");
        idle();
        assertTrue(shownText(web.getWindow().getDecorView()).contains("供应商中心"));
        // the page's staff picker opens on the staff list, and one back press closes it
        Activity staff = open(askContacts(web, "supplierSelectOrganizationUser"));
        staff.onBackPressed();
        assertTrue(staff.isFinishing());
    }

    /** The page of the mobile, on a phone with the contacts above, readable. */
    private ApplyWebViewActivity contactsPage(String mobile) throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return page(mobile);
    }

    /** The page posts the action; returns the contact picker it opens for a result. */
    private static Intent askContacts(ApplyWebViewActivity web, String action) {
        appModel(web).postMessage("{\"action\":\"" + action + "\"}");
        idle();
        return shadowOf(web).getNextStartedActivityForResult().intent;
    }

    @Test
    public void inviteSuppliersFromContacts() throws Exception {
        ApplyWebViewActivity web = contactsPage("13800000050");
        Intent choose = askContacts(web, "sendInvitationMessage");
        Activity contacts = open(choose);
        ListView list = (ListView) contacts.findViewById(R.id.groupList);
        // the rows are laid out some frames after the adapter has both contacts
        waitFor(() -> list.getAdapter().getCount() == 2 && shownText(list).contains("张供应"));
        list.performItemClick(list.getChildAt(1), 1, 1);   // 张供应 (sorted by pinyin after 李)
        contacts.findViewById(R.id.choose_save).performClick();
        shadowOf(web).receiveResult(choose, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        waitFor(() -> !backend.records("SCMSupplierMerchant").isEmpty());
        assertEquals("[\"13900000050\"]", backend.records("SCMSupplierMerchant").get(0).get("mobiles").toString());
    }

    /** The page asks for one supplier's mobile from the phone's contacts and gets it back. */
    @Test
    public void supplierMobileForThePage() throws Exception {
        ApplyWebViewActivity web = contactsPage("13800000150");
        Intent choose = askContacts(web, "supplierOpenAddressList");
        // the contacts open out of search mode: one back press leaves them
        Activity first = open(choose);
        first.onBackPressed();
        assertTrue(first.isFinishing());
        Activity contacts = open(choose);
        ListView list = ((StickyListHeadersListView) contacts.findViewById(R.id.member_list)).getWrappedList();
        waitFor(() -> list.getCount() > 2);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof MobileFriendInfo
                    && "张供应".equals(((MobileFriendInfo) list.getItemAtPosition(i)).getMobile_name())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        assertTrue(contacts.isFinishing());
        shadowOf(web).receiveResult(choose, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("javascript:AppModelCallback('{\"mobile\":\"13900000050\"}')",
                shadowOf(ScanTest.findWebView(web.getWindow().getDecorView())).getLastEvaluatedJavascript());
    }

    @Test
    public void editProductIntro() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ApplyWebViewActivity web = page("13800000052");
        appModel(web).postMessage("{\"action\":\"editProductIntro\",\"data\":{\"productId\":\"5201\"}}");
        Intent next = shadowOf(web).getNextStartedActivity();
        Activity edit = open(next);
        while (shadowOf(edit).getNextStartedActivity() != null) {
            // the screens started before
        }
        // the add tile opens the gallery for pictures
        ((ViewGroup) edit.findViewById(R.id.rv_image_container)).getChildAt(0).performClick();
        assertEquals(GalleryPickActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        ((EditText) edit.findViewById(R.id.et_product_desc)).setText("当日现摘，冷链直送");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        List<JsonObject> saved = backend.records("SCMSupplierProduct");
        assertEquals("当日现摘，冷链直送", saved.get(saved.size() - 1).get("text").getAsString());
        // opened again, the intro reads back
        Activity again = open(next);
        waitFor(() -> ((EditText) again.findViewById(R.id.et_product_desc)).getText().length() > 0);
        assertEquals("当日现摘，冷链直送", ((EditText) again.findViewById(R.id.et_product_desc)).getText().toString());
    }
}
