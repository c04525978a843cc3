/*
 * Checks that a QR code picked from the album is read by the scanner and opens in
 * ApplyWebViewActivity. A page on the backend's base gets the login token appended. Both tests
 * share scanPage, started from the home screen's scan button or from the Category tab's. The test
 * writes a real QR image to the cache, returns its file URI from the album picker, and passes the
 * scanner's result back to home. Native graphics mode gives real bitmaps, so the written PNG can
 * be decoded. A second result with another site's URL checks that no token is added.
 */
package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.fragment.CategoryFragment;
import com.zbar.lib.encoding.EncodingHandler;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Scan a QR code picked from the album; a URL opens in the web container with the token. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends ToolsTest {

    @Test
    public void scanQrCodeFromAlbum() throws Exception {
        Activity home = Session.home(backend, "13800000031");
        scanPage(home, home.findViewById(R.id.fl_search_scan));
    }

    /** The same from the [Category] tab's scan button. */
    @Test
    public void scanFromCategoryTab() throws Exception {
        Activity home = Session.home(backend, "13800000131");
        home.findViewById(R.id.ll_psc_tab_category).performClick();
        idle();
        Fragment category = null;
        // Finds the Category tab's fragment among those the manager holds; if there are several,
        // the last CategoryFragment wins.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            category = f instanceof CategoryFragment ? f : category;
        }
        // The button is looked up inside the fragment's view, because the home screen has a view
        // with the same id.
        scanPage(home, category.getView().findViewById(R.id.fl_search_scan));
    }

    /** Scans the code of a web page from the album, from the screen's scan button; the page opens. */
    private void scanPage(Activity home, View button) throws Exception {
        button.performClick();
        // Kept so that the home screen can be handed the scanner's result later under this same
        // request.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // the phone is on silent: no beep (Robolectric's player knows no media)
        ((AudioManager) home.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = (CaptureActivity) open(scan);

        String page = backend.baseUrl() + "page/shop.html";
        File png = new File(capture.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // 300 is the size passed to the encoder. PNG is lossless, so the quality value of 100
            // has no effect.
            EncodingHandler.createQRCode(page, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        capture.findViewById(R.id.tv_right_text).performClick();   // 相册
        // The album button opens an intermediate screen, and that screen starts the picker for a
        // result.
        Activity gallery = follow(capture);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // Returns the PNG's file URI as the picked image, with RESULT_OK as a picker would send.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(capture::isFinishing);

        // The scanner finishes with code 1002 and the decoded text under "scan_code_result"; home
        // is given the same code below.
        assertEquals(1002, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(page, result.getStringExtra("scan_code_result"));
        shadowOf(home).receiveResult(scan, 1002, result);
        ApplyWebViewActivity web = follow(home);
        // The token is added as a query parameter because the page is on the backend's base.
        String url = page + "?token=" + BooleanConfig.getLoginToken(home);
        assertEquals(url, web.getIntent().getStringExtra("extra_url"));
        WebView view = findWebView(web.getWindow().getDecorView());
        // startsWith lets the loaded URL carry further parameters after the token.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(url));

        // a page of any other site opens as it is, without the login token
        String other = "https://other.example/pay?id=1";
        shadowOf(home).receiveResult(scan, 1002, new Intent().putExtra("scan_code_result", other));
        // Only the next started Intent's extra_url is checked, since for another site the URL must
        // pass through unchanged.
        assertEquals(other, shadowOf(home).getNextStartedActivity().getStringExtra("extra_url"));
    }

    /**
     * Searches the view tree depth first and returns the first WebView, or null when there is
     * none.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
