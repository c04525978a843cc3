package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.setting.print.DeviceFrontEditActivity;
import com.bellator.psc.activity.home.setting.print.DeviceListActivity;
import com.bellator.psc.activity.home.setting.print.PrintDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 53: bind a cloud printer by scanning its code; it shows in the bound-printer list. */
public class PrinterTest extends ToolsTest {

    @Test
    public void bindCloudPrinterByScan() throws Exception {
        Activity from = Session.merchant(backend, "13800000053");
        ((AudioManager) from.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        Activity setup = open(new Intent(from, PrintDeviceActivity.class));
        setup.findViewById(R.id.btn_add_front).performClick();
        Intent scan = shadowOf(setup).getNextStartedActivityForResult().intent;
        CaptureActivity capture = (CaptureActivity) open(scan);
        assertTrue(shownText(capture.getWindow().getDecorView()).contains("新增云打印机"));
        capture.handleDecode("{\"machineCode\":\"4004561\",\"qrKey\":\"k-77\"}");   // the printer's label, as decoded
        shadowOf(setup).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> printer("4004561") != null);
        idle();

        JsonObject printer = printer("4004561");
        assertEquals("k-77", printer.get("qr_key").getAsString());
        final Intent[] edit = new Intent[1];
        waitFor(() -> {
            for (Intent i; edit[0] == null && (i = shadowOf(setup).getNextStartedActivity()) != null; ) {
                edit[0] = i.getComponent() != null && DeviceFrontEditActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return edit[0] != null;
        });
        assertEquals(printer.get("id").getAsString(), edit[0].getStringExtra("extra_print_id"));

        Activity list = open(new Intent(from, DeviceListActivity.class));
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("设备号:4004561"));

        // the front-desk settings count the copies up from the number shown
        Activity front = open(edit[0]);
        TextView copies = (TextView) front.findViewById(R.id.tv_print_num);
        waitFor(() -> front.findViewById(R.id.liner_loading).getVisibility() != View.VISIBLE);
        int shown = Integer.parseInt(copies.getText().toString());
        front.findViewById(R.id.iv_add_print).performClick();
        assertEquals(String.valueOf(shown + 1), copies.getText().toString());
    }

    /** This test's printer among the backend's printers (other tests bind theirs too). */
    static JsonObject printer(String machineSn) {
        for (JsonObject record : backend.records("PrinterManage")) {
            if (record.has("machine_sn") && machineSn.equals(record.get("machine_sn").getAsString())) {
                return record;
            }
        }
        return null;
    }
}
