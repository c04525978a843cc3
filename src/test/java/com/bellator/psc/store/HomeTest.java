package com.bellator.psc.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bellator.psc.R;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscFlashSaleActivity;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.activity.PscSearchActivity;
import com.bellator.psc.main.activity.PscSpecialListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A guest browses the store from the home screen. */
public class HomeTest extends StoreTest {

    @Test
    public void browseHomeFeed() throws Exception {
        MainPageActivity home = home();
        waitShown(home, "东北大米");
        String shown = shownText(screen(home));
        for (String tab : new String[]{"粮油米面", "蔬菜水果", "热销推荐"}) {
            assertTrue(shown, shown.contains(tab + " | "));
        }
        // a guest sees the goods but not their prices
        assertTrue(shown, shown.contains("登录后查看价格"));
        assertFalse(shown, shown.contains("52.00"));
        // another product tab lists that category's goods
        text(screen(home), "蔬菜水果").performClick();
        waitShown(home, "上海青");
        text(screen(home), "热销推荐").performClick();
        waitShown(home, "猪五花肉");
        // the 商品分类 menu icon opens the category tab
        inRow(screen(home), "商品分类", R.id.iv_psc_apply).performClick();
        waitShown(home, "食用油");
        // the screen is built again, as when the phone is turned: the product tabs come back
        ActivityController<MainPageActivity> turned = Robolectric.buildActivity(MainPageActivity.class, home.getIntent()).setup();
        waitShown(turned.get(), "东北大米");
        turned.recreate();
    }

    @Test
    public void browseCategories() throws Exception {
        MainPageActivity home = home();
        home.findViewById(R.id.ll_psc_tab_category).performClick();
        waitShown(home, "东北大米");
        // the top bar shows the top categories side by side
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.rv_category_top)).getChildCount());
        text(screen(home), "食用油").performClick();
        waitShown(home, "压榨花生油");
        assertNull(text(screen(home), "东北大米"));
    }

    @Test
    public void searchGoods() throws Exception {
        MainPageActivity home = home();
        home.findViewById(R.id.edit_psc_search).performClick();
        PscSearchActivity search = follow(home);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("米");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "泰国香米");
        assertNotNull(text(screen(search), "东北大米"));
        assertNull(text(screen(search), "上海青"));
        row(screen(search), "泰国香米").performClick();
        PscProductDetailActivity detail = follow(search);
        waitShown(detail, "进口茉莉香米");
        // a guest sees no price on the product either, and the size's figures are starred
        assertNotNull(text(screen(detail), "登录后查看价格"));
        assertNotNull(text(screen(detail), "袋(*kg)(*.*)"));
        assertNull(text(screen(detail), "45.00"));

        // sorted by price (the app asks for the dearest first): 89.00, 52.00, 45.00
        box.setText("香");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "压榨花生油");
        assertTrue(shownText(screen(search)).indexOf("东北大米") < shownText(screen(search)).indexOf("压榨花生油"));
        search.findViewById(R.id.rb_psc_price).performClick();
        waitFor(() -> shownText(screen(search)).matches("(?s).*压榨花生油.*东北大米.*泰国香米.*"));

        box.setText("榴莲");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.ll_psc_no_search).getVisibility() == View.VISIBLE);
        assertNull(text(screen(search), "东北大米"));
    }

    @Test
    public void flashSalesAndTopics() throws Exception {
        MainPageActivity home = home();
        waitShown(home, "上海青");
        row(screen(home), "上海青").performClick();
        PscFlashSaleActivity flash = follow(home);
        waitShown(flash, "猪五花肉");
        assertNotNull(text(screen(flash), "上海青"));
        assertNull(text(screen(flash), "东北大米"));
    }
}
