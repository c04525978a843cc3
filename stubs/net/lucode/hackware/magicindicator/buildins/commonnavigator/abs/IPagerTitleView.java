// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView),
// which no registry here serves. A tab title of a CommonNavigator (a View) told about selection
// and about the page scroll entering or leaving it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes 0 to 1 as the pager scrolls away from this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes 0 to 1 as the pager scrolls onto this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
