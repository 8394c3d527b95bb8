// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): what a MagicIndicator shows:
// it follows the pager's scroll and selection.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  /** Builds its views once it is shown in a MagicIndicator. */
  void onAttachToMagicIndicator();

  void onDetachFromMagicIndicator();

  /** Rebuilds its views from its adapter. */
  void notifyDataSetChanged();
}
