/*
 * Places an order through the backend, ships and confirms it, and then walks the after-sales
 * screens. These are the service list, the apply screen's goods, and the commit form, where a
 * reason row is tapped and a photo result is fed in before submitting. The test checks the stored
 * return record's reason, attachment, price and quantity. It then reopens the service list on its
 * processing tab and follows the application to its progress detail. count supplies each waitFor
 * with the size of an adapter's data.
 */
package com.bellator.psc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscServiceActivity;
import com.bellator.psc.main.activity.PscServiceApplyActivity;
import com.bellator.psc.main.activity.PscServiceApplyProgressActivity;
import com.bellator.psc.main.activity.PscServiceCommitActivity;
import com.bellator.psc.main.activity.PscServiceCommitSucActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.laojiang.imagepickers.data.MediaDataBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** After-sales — apply for a received order's goods with a reason and a photo, then follow it. */
public class AfterSalesTest extends ShopTest {

    @Test
    public void applyForAfterSales() throws Exception {
        loginShop();
        // Form-style keys describe one product line and the consignee; the id of the new order
        // comes back in data.main_order_detail_id.
        JsonObject placed = call("SCMClientOrder/addOrder", "products[0][product_id]", "104", "products[0][buy_number]", "2",
                "consignee[name]", "张三", "pay_type", "2");
        String id = placed.getAsJsonObject("data").get("main_order_detail_id").getAsString();
        // Shipping and then confirming makes the order a received one, which the service list is
        // expected to show as its single entry.
        backend.ship(id);
        call("SCMClientOrder/confirm", "order_id", id);

        final PscServiceActivity service = (PscServiceActivity) open(new Intent(RuntimeEnvironment.application, PscServiceActivity.class));
        waitFor(() -> count(service.findViewById(R.id.rv_item_content)) == 1);
        row(service.findViewById(R.id.rv_item_content), 0).findViewById(R.id.tv_psc_service_apply_after).performClick();
        final PscServiceApplyActivity apply = follow(service);
        waitFor(() -> count(apply.findViewById(R.id.rv_goods_container)) == 1);
        row(apply.findViewById(R.id.rv_goods_container), 0).findViewById(R.id.tv_psc_service_apply_view).performClick();
        final PscServiceCommitActivity commit = follow(apply);

        // a reason, a photo from the picker (uploaded), then submit
        waitFor(() -> ((RecyclerView) commit.findViewById(R.id.rv_reason_container)).getAdapter() != null);
        // Row 1 of the reason list is tapped; the stored reason checked below is expected to match
        // that choice.
        row(commit.findViewById(R.id.rv_reason_container), 1).performClick();
        // A real 40x40 PNG is written to the cache dir, so the picked path points at a readable
        // image for the upload.
        File photo = new File(RuntimeEnvironment.application.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaDataBean> picked = new ArrayList<>();
        picked.add(new MediaDataBean(photo.getPath(), 0));
        // onActivityResult is protected on Activity and this test is in another package, so
        // reflection calls it directly with request code 0, RESULT_OK and the picked beans under
        // "ImageBeans".
        ReflectionHelpers.callInstanceMethod(commit, "onActivityResult", ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putParcelableArrayListExtra("ImageBeans", picked)));
        // Submitting only after the picture list holds one item ensures the photo is part of the
        // application.
        waitFor(() -> count(commit.findViewById(R.id.rv_picture_container)) == 1);
        commit.findViewById(R.id.tv_psc_service_apply_confirm).performClick();
        // A successful submit finishes the commit screen, and the screen it opened next is the
        // success screen.
        waitFor(commit::isFinishing);
        PscServiceCommitSucActivity done = follow(commit);

        List<JsonObject> returns = mine("SCMClientOrderReturn");
        assertEquals(1, returns.size());
        assertEquals("少发漏发", returns.get(0).get("reason").getAsString());
        assertEquals(1, returns.get(0).getAsJsonArray("attach").size());
        // The price is read as a double, so it is compared within 0.001; one unit is applied for
        // out of the two ordered.
        assertEquals(236, returns.get(0).getAsJsonArray("products").get(0).getAsJsonObject().get("apply_price").getAsDouble(), 0.001);
        assertEquals(1, returns.get(0).getAsJsonArray("products").get(0).getAsJsonObject().get("apply_num").getAsInt());

        // progress: the application is listed as processing and opens its detail
        final PscServiceActivity doing = (PscServiceActivity) open(new Intent(RuntimeEnvironment.application, PscServiceActivity.class)
                .putExtra("extra_psc_type", 1));
        assertTrue(((RadioButton) doing.findViewById(R.id.rb_psc_service_apply_doing)).isChecked());
        waitFor(() -> count(doing.findViewById(R.id.rv_item_content)) == 1);
        row(doing.findViewById(R.id.rv_item_content), 0).findViewById(R.id.tv_psc_service_apply_after).performClick();
        final PscServiceApplyProgressActivity progress = follow(doing);
        waitFor(() -> shownText(progress.getWindow().getDecorView()).contains("少发漏发"));
        // The progress detail shows the applied quantity together with the product's unit text.
        assertTrue(shownText(progress.getWindow().getDecorView()).contains("数量:1/袋(25kg)"));
    }

    private static int count(RecyclerView list) {
        // Uses the size of the adapter's data list rather than getItemCount, which in
        // BaseQuickAdapter can also count header, footer or empty views; it reports 0 while no
        // adapter is set.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
