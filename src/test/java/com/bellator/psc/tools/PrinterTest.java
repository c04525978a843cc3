/*
 * Exercises cloud printer binding and the front-desk and kitchen printer setups against the test
 * backend. Each test logs in a different account, so their records can be told apart. A printer is
 * added by clicking an add button, opening the scanner from the Intent started for a result,
 * feeding it decoded label text and returning its result to the setup screen. scan() then picks
 * the edit screen out of the activities started meanwhile. row and shown lay a RecyclerView out at
 * phone width to read its first row, and printer finds a record by machine number;
 * DepotPrinterTest reuses all three.
 */
package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.setting.print.DeviceBlackEditActivity;
import com.bellator.psc.activity.home.setting.print.DeviceFrontEditActivity;
import com.bellator.psc.activity.home.setting.print.DeviceListActivity;
import com.bellator.psc.activity.home.setting.print.PrintDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Bind a cloud printer by scanning its code; it shows in the bound-printer list. */
public class PrinterTest extends ToolsTest {

    @Test
    public void bindCloudPrinterByScan() throws Exception {
        Activity from = Session.merchant(backend, "13800000053");
        ((AudioManager) from.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Empties the started-screens queue left by the login, so the search for the edit screen
        // later sees fewer unrelated Intents.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        Activity setup = open(new Intent(from, PrintDeviceActivity.class));
        setup.findViewById(R.id.btn_add_front).performClick();
        Intent scan = shadowOf(setup).getNextStartedActivityForResult().intent;
        CaptureActivity capture = (CaptureActivity) open(scan);
        // The scanner's title text shows it was opened in cloud-printer mode.
        assertTrue(shownText(capture.getWindow().getDecorView()).contains("新增云打印机"));
        // a code that is not a printer's label: the scanner says so and scans on
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview)).getHolder());
        // Plain text instead of the JSON label is rejected; the scanner stays open, as the next
        // assertion checks.
        capture.handleDecode("4004561 k-77");
        assertFalse(capture.isFinishing());
        capture.handleDecode("{\"machineCode\":\"4004561\",\"qrKey\":\"k-77\"}");   // the printer's label, as decoded
        // Hands the scanner's result to the setup screen under the original request Intent; the
        // setup screen then binds the printer with the backend.
        shadowOf(setup).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Binding is asynchronous, so the backend's records are polled; idle then delivers any
        // callbacks still queued on the main looper.
        waitFor(() -> printer("4004561") != null);
        idle();

        JsonObject printer = printer("4004561");
        assertEquals("k-77", printer.get("qr_key").getAsString());
        final Intent[] edit = new Intent[1];
        waitFor(() -> {
            // Checking edit[0] first stops the loop as soon as the front edit screen is found, and
            // every other Intent is skipped. The one-slot array lets the lambda store the match,
            // since lambdas capture only effectively final locals.
            for (Intent i; edit[0] == null && (i = shadowOf(setup).getNextStartedActivity()) != null; ) {
                edit[0] = i.getComponent() != null && DeviceFrontEditActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return edit[0] != null;
        });
        // The edit screen must be opened for the record the backend just created, matched by its
        // id.
        assertEquals(printer.get("id").getAsString(), edit[0].getStringExtra("extra_print_id"));

        Activity list = open(new Intent(from, DeviceListActivity.class));
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("设备号:4004561"));
    }

    /** The front desk's printer: saved with two copies, listed, opened from its row and taken away. */
    @Test
    public void frontDeskPrinterListedEditedDeleted() throws Exception {
        final Activity setup = printers("13800000153");
        final View tips = setup.findViewById(R.id.tv_front_tips_text);
        final Activity edit = scan(setup, R.id.btn_add_front, "4004562", DeviceFrontEditActivity.class);
        waitFor(() -> shownText(edit.findViewById(R.id.rv_bind_settings)).contains("结账单"));
        // One tap on add raises the copy count to the 2 that the list row shows afterwards.
        edit.findViewById(R.id.iv_add_print).performClick();
        edit.findViewById(R.id.bt_save_print).performClick();
        waitFor(edit::isFinishing);
        final RecyclerView front = (RecyclerView) setup.findViewById(R.id.rv_front_print);
        // Both texts are read from the first row, so this passes only once the saved printer is
        // listed with its type and copy count.
        waitFor(() -> shown(front).contains("打印类型:前台打印") && shown(front).contains("打印数量:2"));
        assertFalse(shownText(tips).contains("还没有绑定设备哦"));

        row(front).findViewById(R.id.iv_print_edit).performClick();
        final Activity again = follow(setup);
        // shownText joins texts with " | ", so removing the separators leaves the bare copy count.
        waitFor(() -> "2".equals(shownText(again.findViewById(R.id.tv_print_num)).replace(" | ", "")));
        again.findViewById(R.id.tv_delete_print).performClick();
        waitFor(again::isFinishing);
        // With its only printer deleted, the screen falls back to the empty-state tip.
        waitFor(() -> shownText(tips).contains("还没有绑定设备哦"));
    }

    /** A kitchen printer: cut type, category and remark chosen, listed, edited from its row, deleted; then unbound. */
    @Test
    public void kitchenPrinterListedEditedDeleted() throws Exception {
        final Activity setup = printers("13800000253");
        final Activity edit = scan(setup, R.id.btn_add_black, "4004563", DeviceBlackEditActivity.class);
        final ListView cuts = (ListView) edit.findViewById(R.id.lv_cuts_list);
        // The cut options arrive after load; the test waits for both before choosing the second.
        waitFor(() -> cuts.getAdapter() != null && cuts.getAdapter().getCount() == 2);
        clickItem(cuts, 1);                                                   // 一菜一单
        clickItem((AdapterView<?>) edit.findViewById(R.id.gv_print_settings), 0);   // 热菜
        ((EditText) edit.findViewById(R.id.et_print_mark)).setText("热菜档口");
        edit.findViewById(R.id.bt_save_print).performClick();
        waitFor(edit::isFinishing);
        final RecyclerView kitchens = (RecyclerView) setup.findViewById(R.id.rv_black_print);
        waitFor(() -> shown(kitchens).contains("打印类型:后厨打印") && shown(kitchens).contains("备注:热菜档口"));

        row(kitchens).findViewById(R.id.iv_print_edit).performClick();
        final Activity again = follow(setup);
        final EditText mark = (EditText) again.findViewById(R.id.et_print_mark);
        waitFor(() -> "热菜档口".equals(mark.getText().toString()));
        ListView cutsAgain = (ListView) again.findViewById(R.id.lv_cuts_list);
        // Builds row 1 from the adapter to read its checkbox, showing that the saved cut type was
        // restored on reopening.
        assertTrue(((CheckBox) cutsAgain.getAdapter().getView(1, null, cutsAgain).findViewById(R.id.cut_box)).isChecked());
        mark.setText("热菜二档");
        again.findViewById(R.id.bt_save_print).performClick();
        waitFor(again::isFinishing);
        waitFor(() -> shown(kitchens).contains("备注:热菜二档"));

        row(kitchens).findViewById(R.id.iv_print_edit).performClick();
        final Activity last = follow(setup);
        waitFor(() -> "热菜二档".equals(((EditText) last.findViewById(R.id.et_print_mark)).getText().toString()));
        last.findViewById(R.id.tv_delete_print).performClick();
        // The kitchen delete asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(last::isFinishing);
        waitFor(() -> shownText(setup.findViewById(R.id.tv_black_tips_text)).contains("还没有绑定设备哦"));

        // the bound printer, deleted from the bound list, is no longer listed
        final Activity bound = open(new Intent(setup, DeviceListActivity.class));
        final ListView list = (ListView) bound.findViewById(R.id.lv_print_list);
        waitFor(() -> list.getAdapter() != null && shownText(list.getAdapter().getView(0, null, list)).contains("设备号:4004563"));
        // The delete control is found by its text among the row's touchable views and clicked.
        for (View button : list.getAdapter().getView(0, null, list).getTouchables()) {
            if (button instanceof TextView && "删除".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Unbinding removes the backend record and empties the bound list; both must hold.
        waitFor(() -> printer("4004563") == null && list.getAdapter().getCount() == 0);
    }

    /** A shop owner's printers screen (PrintDeviceActivity), with nothing bound yet. */
    private static Activity printers(String mobile) throws Exception {
        Activity from = Session.merchant(backend, mobile);
        ((AudioManager) from.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        final Activity setup = open(new Intent(from, PrintDeviceActivity.class));
        // The empty kitchen tip shows the screen has loaded and that this account has no kitchen
        // printer yet.
        waitFor(() -> shownText(setup.findViewById(R.id.tv_black_tips_text)).contains("还没有绑定设备哦"));
        return setup;
    }

    /** Adds a printer from this button: its label scanned, the printer bound; returns the edit screen that opens. */
    private static Activity scan(Activity setup, int button, String machineCode, Class<?> editor) throws Exception {
        setup.findViewById(button).performClick();
        Intent scan = shadowOf(setup).getNextStartedActivityForResult().intent;
        CaptureActivity capture = (CaptureActivity) open(scan);
        capture.handleDecode("{\"machineCode\":\"" + machineCode + "\",\"qrKey\":\"k\"}");
        shadowOf(setup).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // the screens started meanwhile (the camera permission, the scanner) are passed over
        final Intent[] edit = new Intent[1];
        waitFor(() -> {
            // Unlike the loop in bindCloudPrinterByScan, this drains every started Intent and
            // keeps the last one for the editor class.
            for (Intent i; (i = shadowOf(setup).getNextStartedActivity()) != null; ) {
                edit[0] = i.getComponent() != null && editor.getName().equals(i.getComponent().getClassName()) ? i : edit[0];
            }
            return edit[0] != null;
        });
        return open(edit[0]);
    }

    /** The first row of a list, laid out as on a phone. */
    static View row(RecyclerView rv) {
        // A RecyclerView creates row views only after measure and layout. It is given 1080 exactly
        // in width and lets its height follow the content, up to 4000.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Position 0 has a holder only when the adapter has items; shown checks that before
        // calling.
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    static String shown(RecyclerView rv) {
        // Returns empty text while the list is hidden or empty, so waitFor conditions over it stay
        // false instead of throwing.
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() > 0 ? shownText(row(rv)) : "";
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // The row view comes from the adapter, not from the ListView's children, so the click
        // works before layout; idle then runs its effects.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** This test's printer among the backend's printers (other tests bind theirs too). */
    static JsonObject printer(String machineSn) {
        for (JsonObject record : backend.records("PrinterManage")) {
            // Records without machine_sn are skipped before getAsString; the first matching record
            // is returned.
            if (record.has("machine_sn") && machineSn.equals(record.get("machine_sn").getAsString())) {
                return record;
            }
        }
        return null;
    }
}
