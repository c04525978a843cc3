/*
 * Tests a logged-in shop user's store flows: favouriting and adding to the cart from a product
 * detail, the three quick lists and favourite tags, a topic list, and editing the cart. Each test
 * calls loginShop and then home from StoreTest before touching any screen. Results are checked at
 * their source: the cart helper reads the app's local cart table for the mobile, and the
 * favourites helper reads the backend's favourite records for that owner. quickPage and popup
 * measure and lay out views before text lookups, because the lists in them are searched through
 * their laid-out children.
 */
package com.bellator.psc.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscCartActivity;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.activity.PscSpecialListActivity;
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoImpl;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.share.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** For a logged-in shop user: topics, product detail, quick lists, the cart. */
public class CartTest extends StoreTest {

    private static List<PscDbCartProduct> cart(String mobile) {
        // The cart is read from the app's local database by mobile, so it changes only after the
        // app has written it; callers poll it with waitFor.
        return new PscCartDaoImpl().getDbCartBeanList(mobile);
    }

    private static List<JsonObject> favourites(String mobile) {
        List<JsonObject> mine = backend.records("SCMClientFavorite");
        // Favourite records of every user are returned, so those whose _owner is not this mobile
        // are dropped before counting.
        mine.removeIf(f -> !mobile.equals(f.get("_owner").getAsString()));
        return mine;
    }

    @Test
    public void viewProductAddToCartAndFavourite() throws Exception {
        String mobile = loginShop();
        MainPageActivity home = home();
        waitShown(home, "东北大米");
        row(screen(home), "东北大米").performClick();
        PscProductDetailActivity detail = follow(home);
        waitShown(detail, "五常稻花香，颗粒饱满");
        // The first argument is the failure message, so a mismatch prints everything the screen
        // shows.
        assertTrue(shownText(screen(detail)), shownText(screen(detail)).contains("52.00 | /袋(10kg)"));

        // favourite, then again: the second tap takes it back
        detail.findViewById(R.id.tv_psc_gd_join).performClick();
        // A favourite is stored as a backend SCMClientFavorite record, and the wait ends once
        // exactly one exists for this user.
        waitFor(() -> favourites(mobile).size() == 1);
        // The rice is product 101; its sku 10101 is checked after it is added to the cart.
        assertEquals("101", favourites(mobile).get(0).get("product_id").getAsString());
        detail.findViewById(R.id.tv_psc_gd_join).performClick();
        waitFor(() -> favourites(mobile).isEmpty());

        // add to cart twice: one cart line with two bags
        detail.findViewById(R.id.ll_psc_gd_to_buy).performClick();
        waitFor(() -> cart(mobile).size() == 1);
        detail.findViewById(R.id.ll_psc_gd_to_buy).performClick();
        // A second tap raises the number on the same cart line to 2 instead of adding a second
        // line.
        waitFor(() -> cart(mobile).get(0).getNum() == 2);
        assertEquals("10101", cart(mobile).get(0).getP_sku_id());

        // share offers WeChat and its moments
        detail.findViewById(R.id.fl_psc_gd_share).performClick();
        // Waiting for both conditions ensures the dialog read next is the share dialog and is
        // already showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        String offered = shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(offered, offered.contains("微信"));
    }

    @Test
    public void quickListsAndFavourites() throws Exception {
        String mobile = loginShop();
        MainPageActivity home = home();
        waitShown(home, "压榨花生油");
        row(screen(home), "压榨花生油").performClick();
        PscProductDetailActivity detail = follow(home);
        waitShown(detail, "一级压榨，浓香");
        // The oil is favourited here so that it appears on the 我的收藏 page later.
        detail.findViewById(R.id.tv_psc_gd_join).performClick();
        waitFor(() -> favourites(mobile).size() == 1);

        // goods once ordered make up the 常用清单, the first list
        order(101, "10101");
        home.findViewById(R.id.ll_psc_tab_quick).performClick();
        waitShown(home, "我的收藏");
        waitFor(() -> text(quickPage(home, 0), "东北大米") != null);
        ((View) text(screen(home), "我的收藏").getParent()).performClick();
        waitFor(() -> text(quickPage(home, 1), "压榨花生油") != null);
        // each page shows its own list: 推荐收藏 the goods the store recommends
        ((View) text(screen(home), "推荐收藏").getParent()).performClick();
        waitFor(() -> text(quickPage(home, 2), "泰国香米") != null);
        // Each page must hold only its own list: the oil is not on page 0, and the recommended
        // rice is not on page 1.
        assertNull(text(quickPage(home, 0), "压榨花生油"));
        assertNull(text(quickPage(home, 1), "泰国香米"));
        ((View) text(screen(home), "我的收藏").getParent()).performClick();

        // a new tag for the favourites: 标签 list → add → name → save
        home.findViewById(R.id.tv_psc_quick_custom).performClick();
        // The custom-tag control opens a popup window; its add button then opens a naming dialog.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fl_psc_label_add).performClick();
        idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_psc_label)).setText("常备干货");
        add.findViewById(R.id.tv_psc_label_sure).performClick();
        // Saving the name creates a SCMClientFavoriteTag record owned by this user; its id is kept
        // so it can be compared with the favourite's tag_id.
        waitFor(() -> !backend.records("SCMClientFavoriteTag").isEmpty());
        assertEquals(mobile, backend.records("SCMClientFavoriteTag").get(0).get("_owner").getAsString());
        String tag = backend.records("SCMClientFavoriteTag").get(0).get("id").getAsString();

        // move the favourite into the tag: 全选 → 移动 → the tag
        View custom = popup();
        // Select-all picks the only favourite, the oil, before it is moved.
        home.findViewById(R.id.ct_psc_quick_all).performClick();
        home.findViewById(R.id.tv_psc_quick_move).performClick();
        waitFor(() -> popup() != custom && text(popup(), "常备干货") != null);
        text(popup(), "常备干货").performClick();
        // The move is finished only when the backend favourite record has a tag_id.
        waitFor(() -> favourites(mobile).get(0).has("tag_id"));
        assertEquals(tag, favourites(mobile).get(0).get("tag_id").getAsString());

        // the list read again, filtered by the tag, shows it
        ((View) text(screen(home), "推荐收藏").getParent()).performClick();
        ((View) text(screen(home), "我的收藏").getParent()).performClick();
        // Switching to another page and back makes the favourites list load again.
        waitShown(home, "压榨花生油");
        // Page 2 still holds its own recommendations after the reload.
        assertTrue(text(quickPage(home, 2), "泰国香米") != null);
        View move = popup();
        home.findViewById(R.id.tv_psc_quick_custom).performClick();
        // The filter popup is a new window after the move popup, and it lists the new tag.
        waitFor(() -> popup() != move && text(popup(), "常备干货") != null);
        text(popup(), "常备干货").performClick();
        idle();
        // Choosing the tag puts its name on the custom control, and the oil, which was moved into
        // that tag, is still listed.
        assertEquals("常备干货", ((TextView) home.findViewById(R.id.tv_psc_quick_custom)).getText().toString());
        assertTrue(text(screen(home), "压榨花生油") != null);
    }

    /** The goods of a page of the quick lists (0 常用清单, 1 我的收藏, 2 推荐收藏), laid out whole. */
    private static View quickPage(MainPageActivity home, int page) {
        ViewPager pager = home.findViewById(R.id.mViewPager);
        View list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_quick);
        // Measured exactly 1080 wide and at most 4000 tall, then laid out at that size, so the
        // RecyclerView has rows as children for text() to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The content of the popup window shown last, laid out (its lists then hold rows). */
    private static View popup() {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet, so waits can compare it or test it without
        // throwing.
        View v = w == null ? null : w.getContentView();
        if (v != null) {
            // The same measure-and-layout step as quickPage, with height capped at 1920, so the
            // lists in the popup get rows.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
        return v;
    }

    @Test
    public void topicList() throws Exception {
        loginShop();
        MainPageActivity home = home();
        // The topic image appears only once the home data has loaded.
        waitFor(() -> home.findViewById(R.id.psc_special_image_01) != null);
        home.findViewById(R.id.psc_special_image_01).performClick();
        PscSpecialListActivity topic = follow(home);
        waitShown(topic, "高筋面粉");
        // The topic contains the flour and the rice but not 上海青.
        assertFalse(text(screen(topic), "东北大米") == null);
        assertNull(text(screen(topic), "上海青"));
    }

    @Test
    public void manageCart() throws Exception {
        String mobile = loginShop();
        MainPageActivity home = home();
        waitShown(home, "压榨花生油");
        // The plus buttons in the home rows add one of each product straight to the cart.
        inRow(screen(home), "东北大米", R.id.iv_goods_plus).performClick();
        inRow(screen(home), "压榨花生油", R.id.iv_goods_plus).performClick();
        waitFor(() -> cart(mobile).size() == 2);
        // The cart badge counts lines, so two products give "2".
        waitFor(() -> "2".equals(((TextView) home.findViewById(R.id.tv_cart_num)).getText().toString()));

        home.findViewById(R.id.iv_cart).performClick();
        PscCartActivity cart = follow(home);
        waitShown(cart, "压榨花生油");
        TextView sum = cart.findViewById(R.id.tv_psc_cart_sum);
        // The expected total is asked from the backend's preOrder for rice 1 and oil 1, so no
        // prices are written into the test.
        String both = quote(101, 10101, 1, 103, 10301, 1);
        waitFor(() -> sum.getText().toString().equals(both));

        // one more bag of rice: stored and priced
        inRow(screen(cart), "东北大米", R.id.iv_goods_add).performClick();
        String more = quote(101, 10101, 2, 103, 10301, 1);
        waitFor(() -> sum.getText().toString().equals(more));
        assertEquals("2", ((TextView) inRow(screen(cart), "东北大米", R.id.tv_goods_num)).getText().toString());

        // the oil left out: only the rice counts, and not everything is selected
        inRow(screen(cart), "压榨花生油", R.id.ct_psc_cart_goods).performClick();
        String rice = quote(101, 10101, 2);
        waitFor(() -> sum.getText().toString().equals(rice));
        assertFalse(((CheckedTextView) cart.findViewById(R.id.ct_psc_cart_all)).isChecked());
        // checking out with no address yet stops there, and the oil stays in the cart
        cart.findViewById(R.id.tv_psc_cart_tobuy).performClick();
        // Checkout with no delivery address stops at this toast.
        assertEquals("请先添加收货地址！", ShadowToast.getTextOfLatestToast());
        // Select-all ticks the oil again, so the total returns to the two-line quote.
        cart.findViewById(R.id.ct_psc_cart_all).performClick();
        waitFor(() -> sum.getText().toString().equals(more));

        // the oil taken down to nothing leaves the cart
        inRow(screen(cart), "压榨花生油", R.id.iv_goods_reduce).performClick();
        assertTrue(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("确定从购物车中删除该商品吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_psc_label_sure).performClick();
        waitFor(() -> cart(mobile).size() == 1 && text(screen(cart), "压榨花生油") == null);
        // After the oil is deleted, the total is back to the rice-only quote.
        waitFor(() -> sum.getText().toString().equals(rice));

        // edit mode deletes the selected goods
        cart.findViewById(R.id.txt_more).performClick();
        TextView button = cart.findViewById(R.id.tv_psc_cart_tobuy);
        assertEquals("删除", button.getText().toString());
        button.performClick();
        waitFor(() -> cart(mobile).isEmpty() && text(screen(cart), "东北大米") == null);
        // With the cart empty, the no-data view is shown.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_no_data).getVisibility());
    }
}
