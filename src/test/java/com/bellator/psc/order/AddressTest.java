/*
 * Covers delivery addresses from the cart. With no address, the cart shows a prompt whose confirm
 * opens the address form. fillAndSave grants permissions, enables the location providers, gives
 * the geocoder its replies, picks a place on the map screen and saves the form. After each save
 * the test reads the stored records back through mine and call. It reopens the cart to edit the
 * single address, then adds a second address and checks that it became the default. The geocoder
 * replies and the location must be set before the map screen opens, and changed before the tap
 * that rebuilds its list.
 */
package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.baidu.mapapi.search.core.AndroidGeocoder;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.main.activity.PscAddressActivity;
import com.bellator.psc.main.activity.PscCartActivity;
import com.bellator.psc.main.activity.PscLocationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Delivery addresses — add through the map pick, edit, and the default one. */
public class AddressTest extends ShopTest {

    @Test
    public void manageDeliveryAddresses() throws Exception {
        String mobile = loginShop();
        addToCart(101, 2);
        // Kept as a controller so this cart can later be taken through pause, stop and destroy
        // rather than left running.
        ActivityController<PscCartActivity> first = Robolectric.buildActivity(PscCartActivity.class).setup();
        PscCartActivity cart = first.get();
        // no address yet: the cart asks to add one
        // the ask dialog, though a loading dialog may come after it
        waitFor(() -> dialogWith(R.id.tv_psc_label_sure) != null);
        Dialog ask = dialogWith(R.id.tv_psc_label_sure);
        // Expected strings follow shownText's form, where each shown text is followed by " | ".
        assertEquals("请选择收货地址 | ", shownText(cart.findViewById(R.id.tv_psc_cart_address)));
        assertEquals("您还没有收货地址，是否现在添加？ | 取消 | 去添加 | ", shownText(ask.getWindow().getDecorView()));
        ask.findViewById(R.id.tv_psc_label_sure).performClick();
        PscAddressActivity form = follow(cart);

        fillAndSave(form, "张三", "13800001111", "3号楼201");
        // One record, holding the address line of the picked place plus the detail typed into the
        // form.
        List<JsonObject> stored = mine("SCMClientAddress");
        assertEquals(1, stored.size());
        assertEquals("广州市天河区体育西路1号", stored.get(0).get("address").getAsString());
        assertEquals("3号楼201", stored.get(0).get("detail").getAsString());

        // the cart closed and opened again shows the default address; tapping it edits that address
        cart.finish();
        // Shutting the first controller down makes the reopened cart a fresh instance, which has
        // to load the saved address itself.
        first.pause().stop().destroy();
        cart = (PscCartActivity) open(new Intent(RuntimeEnvironment.application, PscCartActivity.class));
        final PscCartActivity shown = cart;
        // The new cart's address label shows the saved detail only once its address has loaded.
        waitFor(() -> shownText(shown.findViewById(R.id.tv_psc_cart_address)).contains("3号楼201"));
        cart.findViewById(R.id.tv_psc_cart_address).performClick();
        PscAddressActivity edit = follow(cart);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_psc_address_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_psc_address_area_detail)).setText("5号楼808");
        edit.findViewById(R.id.tv_psc_address_save).performClick();
        // The backend is read only after the form finishes, since save closes the form.
        waitFor(edit::isFinishing);
        stored = mine("SCMClientAddress");
        // Still one record: saving from the edit form changes the existing address instead of
        // adding one.
        assertEquals(1, stored.size());
        assertEquals("5号楼808", stored.get(0).get("detail").getAsString());

        // a second address becomes the default one
        PscAddressActivity second = (PscAddressActivity) open(new Intent(RuntimeEnvironment.application, PscAddressActivity.class));
        fillAndSave(second, "李四", "13800002222", "A座");
        // data.info of getDefault is the default address; it carries the second name while both
        // records stay stored.
        JsonObject def = call("SCMClientAddress/getDefault").getAsJsonObject("data").getAsJsonObject("info");
        assertEquals("李四", def.get("name").getAsString());
        assertEquals(2, mine("SCMClientAddress").size());
    }

    /** Fills the form, picks the area on the map screen (location and places through the Baidu stand-ins), saves. */
    static void fillAndSave(PscAddressActivity form, String name, String phone, String detail) throws Exception {
        // Granted on the application so the form and the map screen can use location and storage
        // without prompts.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.application.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Both providers are on, so a request to either one gets an answer.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "广州市天河区体育西路1号");
        place.setLatitude(23.13);
        place.setLongitude(113.32);
        place.setLocality("广州市");
        Address other = new Address(Locale.CHINA);
        other.setAddressLine(0, "广州市天河区天河路2号");
        other.setLatitude(23.14);
        other.setLongitude(113.33);
        AndroidGeocoder.init(RuntimeEnvironment.application);
        // The first reply lists other before place; with it, the map screen waits for three listed
        // places.
        shadowOf(AndroidGeocoder.geocoder()).setFromLocation(Arrays.asList(other, place));

        ((EditText) form.findViewById(R.id.et_psc_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_psc_address_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_psc_address_area_detail)).setText(detail);
        // The area click starts the map screen for a result; that intent is kept as pick, because
        // receiveResult needs it to route the answer back.
        form.findViewById(R.id.tv_psc_address_area).performClick();
        idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        here.setTime(System.currentTimeMillis());
        // The fix is pushed before the map screen is opened from pick.
        shadowOf(lm).simulateLocation(here);
        final PscLocationActivity map = (PscLocationActivity) open(pick);
        android.support.v7.widget.RecyclerView list = map.findViewById(R.id.place_list);
        waitFor(() -> places(map) == 3);
        // the last place tapped: the list is built again around it, shorter, and the pick is that place
        shadowOf(AndroidGeocoder.geocoder()).setFromLocation(Collections.singletonList(place));
        // Scrolling first gives position 2 a view; findViewByPosition returns null for a position
        // that has no laid-out view.
        list.scrollToPosition(2);
        waitFor(() -> list.getLayoutManager().findViewByPosition(2) != null);
        list.getLayoutManager().findViewByPosition(2).performClick();
        waitFor(() -> places(map) == 2);
        ((TemplateTitle) map.findViewById(R.id.templateTitle)).findViewById(R.id.txt_more).performClick();
        // The title's right-hand button ends the map screen with its result set.
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        // Hands the map's result intent to the form as the answer to pick, as if the map screen
        // had returned it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        // Removing the separators leaves only the area text, which must equal place's address
        // line.
        assertEquals("广州市天河区体育西路1号", shownText(form.findViewById(R.id.tv_psc_address_area)).replace(" | ", ""));
        form.findViewById(R.id.tv_psc_address_save).performClick();
        waitFor(form::isFinishing);
    }

    /** Number of places the map screen lists. */
    static int places(Activity map) {
        android.support.v7.widget.RecyclerView rv = map.findViewById(R.id.place_list);
        // Reports 0 until an adapter is set, so waitFor can poll before the list is bound.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
