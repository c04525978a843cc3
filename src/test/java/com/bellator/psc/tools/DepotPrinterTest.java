package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.EditText;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.setting.print_purchase.DeviceListPurchaseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 54: a supplier adds a depot printer: scans it, keeps the depots it prints for, saves. */
public class DepotPrinterTest extends ToolsTest {

    @Test
    public void addDepotPrinter() throws Exception {
        Activity from = Session.merchant(backend, "13810000054");
        ((AudioManager) from.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Activity list = open(new Intent(from, DeviceListPurchaseActivity.class));
        list.findViewById(R.id.tv_titlebar_right).performClick();     // 添加打印机
        Activity edit = follow(list);
        waitFor(() -> shownText(edit.findViewById(R.id.tag_depot)).contains("冷库"));
        assertEquals("默认", ((EditText) edit.findViewById(R.id.et_print_mark)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_print_mark)).setText("仓库单");

        edit.findViewById(R.id.iv_scan_right).performClick();
        Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
        CaptureActivity capture = (CaptureActivity) open(scan);
        capture.handleDecode("{\"machineCode\":\"4005401\",\"qrKey\":\"k-54\"}");
        shadowOf(edit).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> shownText(edit.findViewById(R.id.tv_print_no)).contains("设备号:4005401"));
        edit.findViewById(R.id.bt_save_print).performClick();
        waitFor(edit::isFinishing);

        JsonObject kitchen = backend.records("PrinterManage").get(backend.records("PrinterManage").size() - 1);
        assertEquals("仓库单", kitchen.get("alias").getAsString());
        assertEquals("[1, 2]", kitchen.get("range_type_data").getAsString());
        assertEquals("depot", kitchen.get("use_type").getAsString());
        assertNotNull(PrinterTest.printer("4005401"));
    }
}
