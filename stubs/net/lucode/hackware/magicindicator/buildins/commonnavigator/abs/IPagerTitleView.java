// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): one tab title of a
// CommonNavigator; told as its tab is selected, and as it is left or entered while the pager
// scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
  void onSelected(int index, int totalCount);

  void onDeselected(int index, int totalCount);

  /** leavePercent runs from 0 (still selected) to 1 (fully left). */
  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

  /** enterPercent runs from 0 (not yet entered) to 1 (fully selected). */
  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
