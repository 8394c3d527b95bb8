// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): a rounded line under the
// selected tab that slides with the pager; as wide as the tab (MODE_MATCH_EDGE), as its content
// (MODE_WRAP_CONTENT) or of a set width (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private int mMode;
  private Interpolator mStartInterpolator = new LinearInterpolator();
  private Interpolator mEndInterpolator = new LinearInterpolator();
  private float mYOffset;
  private float mLineHeight;
  private float mXOffset;
  private float mLineWidth;
  private float mRoundRadius;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private List<PositionData> mPositionDataList = new ArrayList<>();
  private List<Integer> mColors;
  private final ArgbEvaluator mArgb = new ArgbEvaluator();
  private final RectF mLineRect = new RectF();

  public LinePagerIndicator(Context context) {
    super(context);
    mPaint.setStyle(Paint.Style.FILL);
    float density = context.getResources().getDisplayMetrics().density;
    mLineHeight = 3 * density;
    mLineWidth = 10 * density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (mPositionDataList.isEmpty()) return;
    if (mColors != null && !mColors.isEmpty()) {
      int from = mColors.get(Math.abs(position) % mColors.size());
      int to = mColors.get(Math.abs(position + 1) % mColors.size());
      mPaint.setColor((Integer) mArgb.evaluate(positionOffset, from, to));
    }
    int last = mPositionDataList.size() - 1;
    // A position outside the tab list is clamped to the first or last tab here, so at the last tab
    // the next tab is the same tab and the line does not move past it. The library instead builds
    // an imitated tab beyond either end and slides toward that.
    PositionData current = mPositionDataList.get(Math.min(last, Math.max(0, position)));
    PositionData next = mPositionDataList.get(Math.min(last, Math.max(0, position + 1)));
    float leftX, nextLeftX, rightX, nextRightX;
    if (mMode == MODE_MATCH_EDGE) {
      leftX = current.mLeft + mXOffset;
      nextLeftX = next.mLeft + mXOffset;
      rightX = current.mRight - mXOffset;
      nextRightX = next.mRight - mXOffset;
    } else if (mMode == MODE_WRAP_CONTENT) {
      leftX = current.mContentLeft + mXOffset;
      nextLeftX = next.mContentLeft + mXOffset;
      rightX = current.mContentRight - mXOffset;
      nextRightX = next.mContentRight - mXOffset;
    } else {
      leftX = current.mLeft + (current.width() - mLineWidth) / 2;
      nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
      rightX = current.mLeft + (current.width() + mLineWidth) / 2;
      nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
    }
    mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
    mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
    mLineRect.top = getHeight() - mLineHeight - mYOffset;
    mLineRect.bottom = getHeight() - mYOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {}

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    mPositionDataList = dataList;
  }

  public int getMode() {
    return mMode;
  }

  public void setMode(int mode) {
    if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
      throw new IllegalArgumentException("mode " + mode + " not supported.");
    }
    mMode = mode;
  }

  public float getLineHeight() {
    return mLineHeight;
  }

  public void setLineHeight(float lineHeight) {
    mLineHeight = lineHeight;
  }

  public float getLineWidth() {
    return mLineWidth;
  }

  public void setLineWidth(float lineWidth) {
    mLineWidth = lineWidth;
  }

  public float getRoundRadius() {
    return mRoundRadius;
  }

  public void setRoundRadius(float roundRadius) {
    mRoundRadius = roundRadius;
  }

  public float getYOffset() {
    return mYOffset;
  }

  public void setYOffset(float yOffset) {
    mYOffset = yOffset;
  }

  public float getXOffset() {
    return mXOffset;
  }

  public void setXOffset(float xOffset) {
    mXOffset = xOffset;
  }

  public Interpolator getStartInterpolator() {
    return mStartInterpolator;
  }

  public void setStartInterpolator(Interpolator startInterpolator) {
    mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
  }

  public Interpolator getEndInterpolator() {
    return mEndInterpolator;
  }

  public void setEndInterpolator(Interpolator endInterpolator) {
    mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
  }

  public List<Integer> getColors() {
    return mColors;
  }

  /** The line takes these colours in turn, one per tab, blending between them as it slides. */
  public void setColors(Integer... colors) {
    mColors = Arrays.asList(colors);
    if (!mColors.isEmpty()) mPaint.setColor(mColors.get(0));
  }
}
