package com.bellator.psc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.activity.home.setting.print_purchase.DeviceListPurchaseActivity;
import com.bellator.psc.activity.home.supply.fragment.PurchaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The purchasing workspace shows the role's menu and each category's goods; its printer menu opens the depot printers. */
public class PurchaseTest extends ToolsTest {

    /** PurchaseFragment has no host in the tree; this one just shows it. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            box.setId(android.R.id.content + 1);
            setContentView(box);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content + 1, new PurchaseFragment()).commitNow();
        }
    }

    @Test
    public void purchasingWorkspace() throws Exception {
        Activity login = Session.merchant(backend, "13810000049");
        waitFor(() -> BooleanConfig.isBind(login));          // the shop owner's "cy" role: bound to a merchant
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> shownText(root).contains("打印设置"));
        waitFor(() -> shownText(root).contains("东北大米"));
        assertTrue(shownText(host.findViewById(R.id.merchant_supply_goods_category_tabs)).contains("蔬菜水果"));
        assertTrue(shownText(root).contains("鲜达供应链"));
        assertFalse(shownText(root).contains("上海青"));        // the other category's page waits for its tab
        assertFalse(shownText(root).contains("加载失败") || shownText(root).contains("暂无商品"));   // no retry or empty text over the goods

        GridView menu = (GridView) host.findViewById(R.id.apply_drag_gv);
        menu.performItemClick(menu.getChildAt(1), 1, 1);          // 打印设置
        Activity printers = follow(host);
        assertEquals(DeviceListPurchaseActivity.class, printers.getClass());
    }
}
