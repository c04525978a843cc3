/*
 * Checks the start sequence from a fresh install. The launcher leads to the guide; moving to the
 * last guide page and clicking it finishes the guide and opens the home on its main fragment.
 * Switching to the category tab swaps the visible fragment. A second launch goes from the start
 * screen straight to the home. The visible helper is package-private so RegisterTest can reuse it.
 */
package com.bellator.psc.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.activity.PscAppStart;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscGuideAppActivity;
import com.bellator.psc.main.fragment.CategoryFragment;
import com.bellator.psc.main.fragment.MainFragment;

import org.junit.Test;

/** The first start shows the guide, its last page opens the home; a second start skips it. */
public class FirstStartTest extends AppTest {

    @Test
    public void firstStartShowsGuideThenHomeAndSecondStartSkipsIt() throws Exception {
        Activity start = open(launcher());
        PscGuideAppActivity guide = follow(start);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // The last index is taken from the adapter, so the test holds whatever the number of guide
        // pages.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        // idle lets the page change settle so the last page is among the pager's children before
        // it is searched.
        idle();
        pageView(pager).performClick();
        assertTrue(guide.isFinishing());

        MainPageActivity home = follow(guide);
        waitFor(() -> shownText(home.getWindow().getDecorView()).contains("热销推荐"));
        assertTrue(visible(home, MainFragment.class));

        home.findViewById(R.id.ll_psc_tab_category).performClick();
        waitFor(() -> shownText(home.getWindow().getDecorView()).contains("粮油米面"));
        assertTrue(visible(home, CategoryFragment.class));
        assertFalse(visible(home, MainFragment.class));

        // second start: no guide, straight to the home as a guest
        Activity again = open(launcher());
        assertTrue(again instanceof PscAppStart);
        assertTrue(follow(again) instanceof MainPageActivity);
    }

    /**
     * Returns the first pager child that has a click listener, and fails the test if no child has
     * one.
     */
    private static View pageView(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        throw new AssertionError("last guide page not shown");
    }

    /**
     * True if any fragment of the given class is attached and visible. The loop scans every
     * fragment the manager holds, because other fragments of different classes may be there too.
     */
    static boolean visible(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
