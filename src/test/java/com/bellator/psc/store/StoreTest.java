/*
 * Holds the shared steps of the store tests, run on a 4000dp tall screen so long lists are laid
 * out in full. home reaches the home screen through the launcher. login and loginShop sign in
 * through NewLoginActivity, with loginShop creating a merchant by a direct HTTP call between two
 * logins. order and quote post JSON to the backend using the token that login stored in
 * preferences, so they need a prior login. text, row and inRow search the view tree of a screen
 * for exactly matching shown text.
 */
package com.bellator.psc.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the store tests: home as a guest, a logged-in shop user. A tall screen shows whole lists. */
@Config(qualifiers = "h4000dp")
public abstract class StoreTest extends AppTest {

    /**
     * The counter is static, so it keeps growing across every test run in the same JVM.
     */
    private static int nextMobile = 0;

    /** The first start (guide) once, then the launcher again reaches the home screen. */
    protected static MainPageActivity home() throws Exception {
        open(launcher());
        Activity start = open(launcher());
        return follow(start);
    }

    /** Logs in through NewLoginActivity with the code the backend sent. */
    protected static void login(String mobile) throws Exception {
        // A new login screen is built on its own, outside any flow from the start screen.
        final NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.userName)).setText(mobile);
        screen.findViewById(R.id.gcode).performClick();
        // Tapping gcode makes the backend issue a code, and the wait ends once it has recorded one
        // for this mobile.
        waitFor(() -> backend.lastCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        // The previous token is kept so that success can be seen as the stored token changing.
        final String before = token();
        screen.findViewById(R.id.login).performClick();
        // Login is complete only when there is a new token and the login screen has started its
        // next activity.
        waitFor(() -> !token().equals(before) && shadowOf(screen).getNextStartedActivity() != null);
    }

    /** A new user who has registered a shop (as PscARegisterActivity does) and logged in again. */
    protected static String loginShop() throws Exception {
        // For example, if nextMobile becomes 1 and nanoTime % 5000 is 42, the sum is 43 and %04d
        // gives "13700000043".
        String mobile = String.format("1370000%04d", ++nextMobile + (int) (System.nanoTime() % 5000));
        login(mobile);
        // substring(7) of the 11-digit mobile gives its last four digits, so "13700000043" makes
        // the shop "小店0043".
        FormBody form = new FormBody.Builder().add("token", token()).add("merchant_name", "小店" + mobile.substring(7)).build();
        Request req = new Request.Builder().url(backend.baseUrl() + "Merchant/createMainMerchantV2").post(form).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            JsonObject made = JsonParser.parseString(res.body().string()).getAsJsonObject();
            // A false result fails the test, with the backend's whole reply as the message.
            if (!made.get("result").getAsBoolean()) {
                throw new AssertionError(made.toString());
            }
        }
        // The second login takes place after the shop exists, so the stored login state is the one
        // taken after creation.
        login(mobile);
        return mobile;
    }

    /** Places a cash-on-delivery order for one product, as checkout would. */
    protected static void order(int productId, String skuId) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("product_id", String.valueOf(productId));
        p.addProperty("product_sku_id", skuId);
        p.addProperty("buy_number", 1);
        p.addProperty("delivery_time_id", "1");
        JsonArray products = new JsonArray();
        products.add(p);
        JsonObject consignee = new JsonObject();
        consignee.addProperty("name", "张三");
        consignee.addProperty("mobile", "13800001111");
        consignee.addProperty("address", "广州市天河区体育西路1号");
        JsonObject body = new JsonObject();
        body.addProperty("token", token());
        // pay_type "2" is the cash-on-delivery order that the javadoc above describes.
        body.addProperty("pay_type", "2");
        body.add("products", products);
        body.add("consignee", consignee);
        Request req = new Request.Builder().url(backend.baseUrl() + "SCMClientOrder/addOrder")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            JsonObject reply = JsonParser.parseString(res.body().string()).getAsJsonObject();
            if (!reply.get("result").getAsBoolean()) {
                throw new AssertionError(reply.toString());
            }
        }
    }

    /** The cart total the backend quotes for these (product id, sku id, number) lines, as the app formats it. */
    protected static String quote(Object... lines) throws Exception {
        JsonArray products = new JsonArray();
        // Arguments are read in threes; i + 2 < length ignores an incomplete trailing group, so
        // quote(101, 10101, 2) builds one line.
        for (int i = 0; i + 2 < lines.length; i += 3) {
            JsonObject p = new JsonObject();
            p.addProperty("product_id", String.valueOf(lines[i]));
            p.addProperty("product_sku_id", String.valueOf(lines[i + 1]));
            // The third value of each group must be a Number, or the cast throws; it is sent as a
            // double.
            p.addProperty("buy_number", ((Number) lines[i + 2]).doubleValue());
            p.addProperty("delivery_time_id", "1");
            products.add(p);
        }
        JsonObject body = new JsonObject();
        body.addProperty("token", token());
        body.add("products", products);
        Request req = new Request.Builder().url(backend.baseUrl() + "SCMClientOrder/preOrder")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            JsonObject data = JsonParser.parseString(res.body().string()).getAsJsonObject().getAsJsonObject("data");
            // data.total_price goes through the app's own price formatter so that it can be
            // compared equal to the cart sum text.
            return PscProductUtils.formatCalPrice(data.get("total_price").getAsString());
        }
    }

    protected static String token() {
        // The application's preferences are read, returning "" before any login; login's
        // before/after comparison depends on this.
        return PreferenceUtils.getPrefString(RuntimeEnvironment.application, "new_login_token", "");
    }

    /** The shown TextView whose text is exactly this one, or null. */
    protected static TextView text(View v, String text) {
        // A view that is not visible stops the search there, so nothing inside a hidden parent is
        // matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order, so the first match is returned when several views
                // show the same text.
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView) showing this text. */
    protected static View row(View root, String text) {
        View v = text(root, text);
        // The text must be shown inside a RecyclerView row; the walk climbs parents until it
        // reaches the view whose parent is the RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first shown view with this id inside the row showing the text. */
    protected static View inRow(View root, String text, int id) {
        return row(root, text).findViewById(id);
    }

    protected static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void waitShown(Activity a, String text) throws Exception {
        // Polls until the exact text is shown somewhere on the window.
        waitFor(() -> text(screen(a), text) != null);
    }
}
