package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.LocationActivity;
import com.bellator.psc.activity.home.supply.RegistOkActivity;
import com.bellator.psc.activity.home.supply.SupplyRegisteAcitivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Register as a supplier — name, manager, region, address, licence photos — then the success screen. */
public class SupplierTest extends ToolsTest {

    @Test
    public void registerAsSupplier() throws Exception {
        Activity from = Session.merchant(backend, "13800000048");
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        Activity reg = open(new Intent(from, SupplyRegisteAcitivity.class));
        ((EditText) reg.findViewById(R.id.merchant_name_et)).setText("鲜达供应链");
        ((EditText) reg.findViewById(R.id.manager_name_et)).setText("王经理");
        reg.findViewById(R.id.merchant_address_rl).performClick();
        Intent region = shadowOf(reg).getNextStartedActivityForResult().intent;
        shadowOf(reg).receiveResult(region, Activity.RESULT_OK, new Intent().putExtra("extra_p_id", "44").putExtra("extra_p_name", "广东省")
                .putExtra("extra_c_id", "4401").putExtra("extra_c_name", "广州市").putExtra("extra_d_id", "440106").putExtra("extra_d_name", "天河区"));
        reg.findViewById(R.id.latitude_ll).performClick();       // the map, left before its first fix, asks for no more fixes
        Robolectric.buildActivity(LocationActivity.class, shadowOf(reg).getNextStartedActivityForResult().intent).setup().pause().stop().destroy();
        assertTrue(shadowOf((LocationManager) reg.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
        ((EditText) reg.findViewById(R.id.latitude_et)).setText("天河路1号");
        File photo = new File(reg.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int slot : new int[]{R.id.business_license_tv, R.id.business_permits_tv}) {
            reg.findViewById(slot).performClick();
            Dialog choose = ShadowDialog.getLatestDialog();
            choose.findViewById(R.id.map_storage).performClick();       // 选择相册
            Activity gallery = follow(reg);
            Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
            shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitFor(() -> reg.findViewById(slot).getVisibility() != android.view.View.VISIBLE);
        }
        assertTrue(reg.findViewById(R.id.save).isEnabled());
        reg.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity().getComponent() != null);
        Activity ok = follow(reg);
        assertEquals(RegistOkActivity.class, ok.getClass());
        waitFor(() -> shownText(ok.getWindow().getDecorView()).contains("账号有效期至：2030"));
        ok.findViewById(R.id.save).performClick();                 // 去添加商品
        Activity web = follow(ok);
        assertTrue(web.getIntent().getStringExtra("extra_url").contains("SCMSupplierProduct/add?token="));

        JsonObject supplier = backend.records("SCMPartnerSupplier").get(0);
        assertEquals("鲜达供应链", supplier.get("name").getAsString());
        assertEquals("4401", supplier.get("city").getAsString());
        assertTrue(supplier.get("food_business_license").getAsString().contains("/upload/"));
    }
}
