package com.bellator.psc.account;

import static com.bellator.psc.AppTest.follow;
import static com.bellator.psc.AppTest.idle;
import static com.bellator.psc.AppTest.open;
import static com.bellator.psc.AppTest.shownText;
import static com.bellator.psc.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.backend.Backend;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Gets a user logged in with a shop through the app's own screens: login by SMS code, then shop registration. */
final class Session {

    private Session() {
    }

    /** Logs the mobile in on NewLoginActivity, registers the shop on PscARegisterActivity and returns the home screen it opens. */
    static MainPageActivity withShop(Backend backend, String mobile, String shop) throws Exception {
        return register(login(backend, mobile), shop);
    }

    /** Fills the shop registration screen with the shop name, finishes it and returns the home screen it opens. */
    static MainPageActivity register(Activity register, String shop) throws Exception {
        waitFor(() -> ((RecyclerView) register.findViewById(R.id.rv_merchant_type)).getAdapter() != null);
        ((EditText) register.findViewById(R.id.et_psc_name)).setText(shop);
        register.findViewById(R.id.tv_psc_finish).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        MainPageActivity home = follow(register);
        idle();
        drain(home);
        return home;
    }

    /** Forgets the screens started so far (Robolectric keeps one queue for the app) (printing them), so that follow() takes the next one. */
    static void drain(Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started by " + activity.getClass().getSimpleName() + ": " + i);
        }
    }

    /** From home, taps [Mine] → the partner tool and returns what it opens: the registration form, or the partner screen for a partner. */
    static Activity talentTool(MainPageActivity home) throws Exception {
        home.findViewById(R.id.ll_psc_tab_mine).performClick();
        idle();
        home.findViewById(R.id.tv_psc_mine_tools_talent).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return follow(home);
    }

    static void fillPartnerForm(Activity register, String mobile) {
        int[] fields = {R.id.et_psc_talent_wx, R.id.et_psc_talent_tel, R.id.et_psc_talent_register_bank_name,
                R.id.et_psc_talent_register_bank_account, R.id.et_psc_talent_register_bank_no,
                R.id.et_psc_talent_register_bank_open_name};
        String[] values = {"wx" + mobile, mobile, "招商银行", "张三", "62258800" + mobile, "天河支行"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) register.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** Orders the goods (e.g. 101, "10101", 1: a bag of rice, 52.00) and pays them from the balance, as the app would from another phone; answers the order id. */
    static String payOrderFromBalance(Backend backend, String token, int product, String sku, int number) throws Exception {
        JsonObject order = post(backend, "SCMClientOrder/addOrder", "{\"token\":\"" + token + "\",\"pay_type\":\"1\","
                + "\"products\":[{\"product_id\":" + product + ",\"product_sku_id\":\"" + sku + "\",\"buy_number\":" + number + "}],"
                + "\"consignee\":{\"name\":\"张三\",\"mobile\":\"13800000000\"}}");
        String id = order.getAsJsonObject("data").get("main_order_detail_id").getAsString();
        post(backend, "SCMMerchantOrder/userAmountPay", "{\"token\":\"" + token + "\",\"order_id\":\"" + id + "\"}");
        return id;
    }

    private static JsonObject post(Backend backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The backend record of the collection that the mobile stored, or null. */
    static JsonObject owned(Backend backend, String collection, String mobile) {
        for (JsonObject rec : backend.records(collection)) {
            if (mobile.equals(rec.get("_owner").getAsString())) {
                return rec;
            }
        }
        return null;
    }

    /** Clicks the shown view whose text is exactly the text. */
    static void clickText(Object root, String text) {
        View top = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        ArrayList<View> found = new ArrayList<>();
        top.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows '" + text + "' in: " + shownText(top));
    }

    /** Waits until the view shows the text; fails with what it shows instead. */
    static void waitShown(View view, String text) throws Exception {
        try {
            waitFor(() -> shownText(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not shown in: " + shownText(view));
        }
    }

    /** Logs the mobile in; returns the screen the login opens (shop registration for a new user, else home). */
    static Activity login(Backend backend, String mobile) throws Exception {
        final Activity login = open(new Intent().setClassName("com.bellator.psc", NewLoginActivity.class.getName()));
        drain(login);
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        String before = backend.lastCode(mobile);
        login.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null && !backend.lastCode(mobile).equals(before));
        ((EditText) login.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity next = follow(login);
        idle();
        drain(next);
        return next;
    }
}
