// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): the mark under the selected
// tab of a CommonNavigator, placed from the tabs' positions.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  void onPositionDataProvide(List<PositionData> dataList);
}
