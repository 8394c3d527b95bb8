// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): where one tab title lies in
// the navigator, and where its content lies.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
  public int mLeft;
  public int mTop;
  public int mRight;
  public int mBottom;
  public int mContentLeft;
  public int mContentTop;
  public int mContentRight;
  public int mContentBottom;

  public int width() {
    return mRight - mLeft;
  }

  public int horizontalCenter() {
    return mLeft + width() / 2;
  }
}
