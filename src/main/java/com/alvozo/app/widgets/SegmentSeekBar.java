package com.alvozo.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A seek bar of a few fixed steps, 1 to {@link #getProgressMax()}: a track with a mark at each
 * step and a round thumb on the current one. A tap or drag moves the thumb to the nearest step;
 * each change of step, by touch or by {@link #setProgress(int)}, goes to the seek listener.
 */
public class SegmentSeekBar extends View {

  /** Hears the step change. */
  public interface OnSeekListener {
    void onSeek(SegmentSeekBar seekBar, int progress);
  }

  private static final int DEFAULT_STEPS = 7;

  private final int progressMax = DEFAULT_STEPS;
  private int progress = 1;
  @Nullable private OnSeekListener onSeekListener;

  private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;

  public SegmentSeekBar(@NonNull Context context) {
    this(context, null);
  }

  public SegmentSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    density = getResources().getDisplayMetrics().density;
    markPaint.setColor(Color.parseColor("#8022162E"));
    markPaint.setStrokeWidth(2 * density);
    trackPaint.setColor(Color.parseColor("#1A22162E"));
    trackPaint.setStrokeWidth(2 * density);
    thumbPaint.setColor(Color.WHITE);
  }

  public int getProgress() {
    return progress;
  }

  public int getProgressMax() {
    return progressMax;
  }

  /** Moves the thumb to {@code progress} (kept within 1 and the last step). */
  public void setProgress(int progress) {
    int step = Math.max(1, Math.min(progressMax, progress));
    if (step == this.progress) {
      return;
    }
    this.progress = step;
    invalidate();
    if (onSeekListener != null) {
      onSeekListener.onSeek(this, step);
    }
  }

  public void setOnSeekListener(@Nullable OnSeekListener listener) {
    this.onSeekListener = listener;
  }

  /** The marks and thumb outline, the track, and the thumb's inside. */
  public void setColors(@ColorInt int markColor, @ColorInt int trackColor, @ColorInt int thumbColor) {
    markPaint.setColor(markColor);
    trackPaint.setColor(trackColor);
    thumbPaint.setColor(thumbColor);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = getPaddingTop() + getPaddingBottom() + Math.round(24 * density);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  private float thumbRadius() {
    return Math.min(8 * density, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
  }

  private float stepX(int step) {
    float r = thumbRadius();
    float left = getPaddingLeft() + r;
    float right = getWidth() - getPaddingRight() - r;
    return left + (right - left) * (step - 1) / (float) (progressMax - 1);
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    canvas.drawLine(stepX(1), cy, stepX(progressMax), cy, trackPaint);
    float mark = 4 * density;
    for (int step = 1; step <= progressMax; step++) {
      float x = stepX(step);
      canvas.drawLine(x, cy - mark, x, cy + mark, markPaint);
    }
    float x = stepX(progress);
    float r = thumbRadius();
    canvas.drawCircle(x, cy, r, markPaint);
    canvas.drawCircle(x, cy, r - 2 * density, thumbPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        // fall through
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        float first = stepX(1);
        float span = stepX(progressMax) - first;
        int step = span <= 0 ? 1 : 1 + Math.round((event.getX() - first) / span * (progressMax - 1));
        setProgress(step);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
          performClick();
        }
        return true;
      default:
        return true;
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }
}
