package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.view.View;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** A staff app shows a login QR code; scanning it here and confirming authorises that device. */
public class ScanLoginTest extends ToolsTest {

    @Test
    public void confirmScanLogin() throws Exception {
        Activity home = Session.merchant(backend, "13800000032");
        ((AudioManager) home.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = (CaptureActivity) open(new Intent(home, CaptureActivity.class).putExtra("seat_type", 12));
        assertTrue(shownText(capture.getWindow().getDecorView()).contains("扫码登录"));
        // the preview surface comes up and the decoder reads the staff app's code
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview)).getHolder());
        // a code whose time is not a number: the scanner says so and scans on
        capture.handleDecode("http://pos.example/login?device_sid=POS-7&timestamp=now");
        assertFalse(capture.isFinishing());
        capture.handleDecode("http://pos.example/login?device_sid=POS-7&timestamp=" + System.currentTimeMillis() / 1000);
        waitFor(capture::isFinishing);

        Activity result = follow(capture);
        View confirm = result.findViewById(R.id.tv_login_scan);
        assertEquals("确认登录 | ", shownText(confirm));
        assertEquals(View.VISIBLE, result.findViewById(R.id.scan_login_result3).getVisibility());
        confirm.performClick();
        waitFor(result::isFinishing);

        List<JsonObject> auth = backend.records("ApiQrAuth");
        JsonObject last = auth.get(auth.size() - 1);
        assertEquals("POS-7", last.get("device_sid").getAsString());
        assertEquals("yes", last.get("auth_pass").getAsString());
    }
}
