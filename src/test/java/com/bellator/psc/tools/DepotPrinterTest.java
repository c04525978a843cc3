/*
 * Walks a supplier account through adding, editing and deleting a depot printer, and checks both
 * the screens and what the test backend stores. A printer is added from
 * DeviceListPurchaseActivity: CaptureActivity is fed the label text, its result goes back to the
 * edit screen, and the screen saves. kitchen() and PrinterTest.printer then read the stored
 * setting and printer. fromList reopens a saved printer from its list row and returns only once
 * the edit screen shows that remark, which the later edit and delete steps rely on.
 */
package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.setting.print_purchase.DeviceListPurchaseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A supplier adds a depot printer: scans it, keeps the depots it prints for, saves. */
public class DepotPrinterTest extends ToolsTest {

    @Test
    public void addDepotPrinter() throws Exception {
        Activity from = Session.merchant(backend, "13810000054");
        ((AudioManager) from.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Activity list = open(new Intent(from, DeviceListPurchaseActivity.class));
        list.findViewById(R.id.tv_titlebar_right).performClick();     // 添加打印机
        Activity edit = follow(list);
        // A depot name showing in the tag view means the depots have loaded before the remark is
        // read or replaced.
        waitFor(() -> shownText(edit.findViewById(R.id.tag_depot)).contains("冷库"));
        assertEquals("默认", ((EditText) edit.findViewById(R.id.et_print_mark)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_print_mark)).setText("仓库单");

        edit.findViewById(R.id.iv_scan_right).performClick();
        // The scanner is started for a result, so the same Intent is kept and passed back in
        // receiveResult to match the request.
        Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
        CaptureActivity capture = (CaptureActivity) open(scan);
        // Feeds decoded text straight to the scanner, as its decoder would deliver it. The JSON
        // carries the machine code and key.
        capture.handleDecode("{\"machineCode\":\"4005401\",\"qrKey\":\"k-54\"}");
        shadowOf(edit).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> shownText(edit.findViewById(R.id.tv_print_no)).contains("设备号:4005401"));
        edit.findViewById(R.id.bt_save_print).performClick();
        // The screen finishes only after saving, so the backend records can be read from here on.
        waitFor(edit::isFinishing);

        JsonObject kitchen = kitchen();
        assertEquals("仓库单", kitchen.get("alias").getAsString());
        // No depot tag was changed, so the stored range is what the screen had chosen when it
        // loaded, kept as a list string.
        assertEquals("[1, 2]", kitchen.get("range_type_data").getAsString());
        assertEquals("depot", kitchen.get("use_type").getAsString());
        assertNotNull(PrinterTest.printer("4005401"));

        // listed; opened from its row with its depots chosen, its remark changed; then deleted with its printer
        final Activity edit2 = fromList(from, "仓库单");
        waitFor(() -> shownText(edit2.findViewById(R.id.tag_depot)).contains("冷库"));
        ((EditText) edit2.findViewById(R.id.et_print_mark)).setText("冷库单");
        edit2.findViewById(R.id.bt_save_print).performClick();
        waitFor(edit2::isFinishing);
        assertEquals("冷库单", kitchen().get("alias").getAsString());
        assertEquals("[1, 2]", kitchen().get("range_type_data").getAsString());

        final Activity edit3 = fromList(from, "冷库单");
        edit3.findViewById(R.id.tv_titlebar_right).performClick();     // 删除
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(edit3::isFinishing);
        // Deleting the setting also removed the bound printer record, so both lookups come back
        // null.
        assertNull(PrinterTest.printer("4005401"));
        assertNull(kitchen());
    }

    /** Opens the depot printers list, waits for the row with this remark and opens its edit screen, loaded. */
    private static Activity fromList(Activity from, String remark) throws Exception {
        Activity list = open(new Intent(from, DeviceListPurchaseActivity.class));
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_front_print);
        // The list loads asynchronously, so the row is clicked only once it shows this remark;
        // row() lays the RecyclerView out so the first row exists.
        waitFor(() -> PrinterTest.shown(rows).contains(remark));
        PrinterTest.row(rows).performClick();
        final Activity edit = follow(list);
        // Waiting for the remark means the saved record has filled the screen before the caller
        // edits or deletes anything.
        waitFor(() -> remark.equals(((EditText) edit.findViewById(R.id.et_print_mark)).getText().toString()));
        return edit;
    }

    /** This test's depot printer setting (other tests save kitchens too), or null. */
    private static JsonObject kitchen() {
        JsonObject found = null;
        // All records are walked and the last one owned by this account is kept; the result is
        // null when there is none.
        for (JsonObject record : backend.records("PrinterKitchen")) {
            if ("13810000054".equals(record.get("_owner").getAsString())) {
                found = record;
            }
        }
        return found;
    }
}
