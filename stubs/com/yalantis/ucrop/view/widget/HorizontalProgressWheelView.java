// Stand-in for uCrop (com.github.yalantis:ucrop, JitPack only): a wheel of ticks dragged
// sideways, reporting the drag to a scrolling listener.
package com.yalantis.ucrop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {
  private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ScrollingListener mScrollingListener;
  private float mLastTouchedPosition;
  private float mTotalScrollDistance;
  private final float mSpacing;

  public HorizontalProgressWheelView(Context context) {
    this(context, null);
  }

  public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    mSpacing = 8 * density;
    mLinePaint.setStrokeWidth(2 * density);
    mLinePaint.setColor(Color.GRAY);
  }

  public void setScrollingListener(ScrollingListener scrollingListener) {
    mScrollingListener = scrollingListener;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mLastTouchedPosition = event.getX();
        if (mScrollingListener != null) mScrollingListener.onScrollStart();
        break;
      case MotionEvent.ACTION_MOVE:
        float distance = event.getX() - mLastTouchedPosition;
        if (distance != 0) {
          mLastTouchedPosition = event.getX();
          mTotalScrollDistance -= distance;
          invalidate();
          if (mScrollingListener != null) mScrollingListener.onScroll(-distance, mTotalScrollDistance);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (mScrollingListener != null) mScrollingListener.onScrollEnd();
        break;
      default:
        break;
    }
    return true;
  }

  /**
   * Draws only evenly spaced plain gray ticks in this stub, unlike uCrop, whose wheel also fades
   * its ticks toward the edges and marks the middle with a coloured line.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    float offset = -(mTotalScrollDistance % mSpacing);
    float top = getHeight() / 4f;
    float bottom = getHeight() * 3f / 4f;
    for (float x = offset; x < getWidth(); x += mSpacing) {
      if (x < 0) continue;
      canvas.drawLine(x, top, x, bottom, mLinePaint);
    }
  }

  public interface ScrollingListener {
    void onScrollStart();

    void onScroll(float delta, float totalDistance);

    void onScrollEnd();
  }
}
