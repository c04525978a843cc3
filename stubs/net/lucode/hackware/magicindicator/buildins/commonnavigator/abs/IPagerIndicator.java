// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator),
// which no registry here serves. The marker under the titles of a CommonNavigator (a View); it is
// given the titles' bounds and follows the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title in the navigator's coordinates, in index order. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
