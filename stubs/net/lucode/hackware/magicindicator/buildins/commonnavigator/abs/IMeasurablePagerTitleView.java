// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): a tab title that tells where
// its content (text) lies inside it, for indicators as wide as the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
  int getContentLeft();

  int getContentTop();

  int getContentRight();

  int getContentBottom();
}
