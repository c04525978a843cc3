package com.bellator.psc.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.main.activity.PscCartActivity;
import com.bellator.psc.main.activity.PscCartOrderActivity;
import com.bellator.psc.main.activity.PscCashierActivity;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoImpl;
import com.bellator.psc.main.present.PscCartPresent;
import com.bellator.psc.util.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the order tests: a logged-in shop user, goods in the cart, plain backend calls. */
public abstract class ShopTest extends AppTest {

    private static int nextMobile = 0;

    /** A fresh mobile for each test, as the backend outlives the tests. */
    protected static String newMobile() {
        return String.format("1390000%04d", ++nextMobile + (int) (System.nanoTime() % 5000));
    }

    /** Logs in through NewLoginActivity with the code the backend sent. */
    protected static void login(String mobile) throws Exception {
        final NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.userName)).setText(mobile);
        screen.findViewById(R.id.gcode).performClick();
        waitFor(() -> backend.lastCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.vcode)).setText(backend.lastCode(mobile));
        screen.findViewById(R.id.login).performClick();
        waitFor(() -> backend.lastCode(mobile) == null && shadowOf(screen).getNextStartedActivity() != null);
    }

    /** A logged-in user with a shop: login, the shop created with the user's token, login again (role cy). */
    protected static String loginShop() throws Exception {
        String mobile = newMobile();
        login(mobile);
        JsonObject made = call("Merchant/createMainMerchantV2", "merchant_name", "测试餐厅" + mobile.substring(7));
        if (!made.get("result").getAsBoolean()) {
            throw new AssertionError(made.toString());
        }
        login(mobile);
        if (!"cy".equals(PreferenceUtils.getPrefString(RuntimeEnvironment.application, "user_role_type", ""))) {
            throw new AssertionError("not a shop user");
        }
        return mobile;
    }

    protected static String token() {
        return PreferenceUtils.getPrefString(RuntimeEnvironment.application, "new_login_token", "");
    }

    /** Posts a form to the backend with the app user's token and returns the envelope. */
    protected static JsonObject call(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", token());
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    /**
     * Adds goods to the local cart as the product screen's event_change_goods does at home: the
     * cart presenter's dealCartProduct with the chosen size (the home screen itself needs the
     * CoordinatorLayout resources, missing from the build).
     */
    protected static void addToCart(int productId, double num) throws Exception {
        JsonObject info = call("SCMClientGoods/getGoodsInfo", "product_id", String.valueOf(productId));
        Gson gson = new Gson();
        PscProduct product = gson.fromJson(info.getAsJsonObject("data").get("product"), PscProduct.class);
        PscAttrSize size = product.getAttr_size().get(0);
        size.setNum(num);
        product.setAttrSizeBean(size);
        final int before = cartRows();
        new PscCartPresent(RuntimeEnvironment.application, null).dealCartProduct(new PscProductEvent(product, true));
        waitFor(() -> cartRows() > before);
    }

    protected static int cartRows() {
        return new PscCartDaoImpl().getDbCartBeanList(
                PreferenceUtils.getPrefString(RuntimeEnvironment.application, "LoginPhone", "")).size();
    }

    /** A default delivery address stored for the user (AddressTest adds it through the screens). */
    protected static void storeAddress() throws Exception {
        call("SCMClientAddress/manage", "name", "张三", "phone", "13800001111", "tel", "13800001111",
                "address", "广州市天河区体育西路1号", "detail", "3号楼201", "is_default", "1");
    }

    /** Opens the cart and goes to checkout through its 去结算 button and the delivery-time dialog. */
    protected static PscCartOrderActivity toCheckout() throws Exception {
        final PscCartActivity cart = (PscCartActivity) open(new Intent(RuntimeEnvironment.application, PscCartActivity.class));
        waitFor(() -> !shownText(cart.findViewById(R.id.tv_psc_cart_address)).contains("请选择收货地址"));
        cart.findViewById(R.id.tv_psc_cart_tobuy).performClick();
        idle();
        Dialog depot = dialogWith(R.id.tv_psc_depot_order); // the delivery dialog
        if (depot != null) {
            depot.findViewById(R.id.tv_psc_depot_order).performClick();
        }
        final PscCartOrderActivity order = follow(cart);
        waitFor(() -> shownText(order.findViewById(R.id.tv_psc_cart_order_pay_real)).contains("实付款")
                && !shownText(order.findViewById(R.id.tv_psc_cart_address)).contains("请添加收货地址"));
        return order;
    }

    /** Submits the checkout and opens the cashier it starts. */
    protected static PscCashierActivity submit(final Activity order) throws Exception {
        order.findViewById(R.id.tv_psc_cart_order_submit).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return follow(order);
    }

    /** The row views of a RecyclerView after layout. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The logged-in user's own records of a collection (the backend outlives the tests). */
    protected static List<JsonObject> mine(String collection) {
        String me = PreferenceUtils.getPrefString(RuntimeEnvironment.application, "LoginPhone", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : backend.records(collection)) {
            if (rec.has("_owner") && me.equals(rec.get("_owner").getAsString())) {
                out.add(rec);
            }
        }
        return out;
    }
}
