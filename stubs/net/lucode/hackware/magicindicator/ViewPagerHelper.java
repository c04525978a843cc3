// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.ViewPagerHelper), which no registry
// here serves. Binds a MagicIndicator to a ViewPager: page scrolls and selections reach the
// indicator, starting from the pager's current page. Binding again replaces the earlier binding.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (magicIndicator.mBoundListener != null) {
            viewPager.removeOnPageChangeListener(magicIndicator.mBoundListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        magicIndicator.mBoundListener = listener;
        viewPager.addOnPageChangeListener(listener);
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
