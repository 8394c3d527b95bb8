// Stand-in for PhotoView (com.github.chrisbanes, JitPack only): an image view that zooms with a
// pinch about the fingers, pans the zoomed image with a drag, and fits again on a double tap.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zooms by keeping a scale clamped to 1 to 3 and a zoom matrix applied after a fit-center matrix;
 * at scale 1 it drops the matrix for FIT_CENTER, and drags pan only while zoomed.
 */
public class PhotoView extends AppCompatImageView {
  private static final float MAX_SCALE = 3f;

  private final Matrix zoom = new Matrix();
  private float scale = 1f;
  private ScaleGestureDetector scaleDetector;
  private GestureDetector gestureDetector;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attr) {
    this(context, attr, 0);
  }

  public PhotoView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(@NonNull ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        applyZoom();
        return true;
      }
    });
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float dx, float dy) {
        if (scale <= 1f) return false;
        zoom.postTranslate(-dx, -dy);
        applyZoom();
        return true;
      }

      // A double tap goes straight back to the fitted image, unlike PhotoView, whose double tap
      // steps through its medium and maximum scales before returning.
      @Override
      public boolean onDoubleTap(@NonNull MotionEvent e) {
        zoom.reset();
        scale = 1f;
        applyZoom();
        return true;
      }
    });
  }

  private void applyZoom() {
    if (scale <= 1f) {
      zoom.reset();
      scale = 1f;
      setScaleType(ScaleType.FIT_CENTER);
      return;
    }
    setScaleType(ScaleType.MATRIX);
    Matrix m = new Matrix();
    if (getDrawable() != null) {
      float dw = getDrawable().getIntrinsicWidth();
      float dh = getDrawable().getIntrinsicHeight();
      float vw = getWidth() - getPaddingLeft() - getPaddingRight();
      float vh = getHeight() - getPaddingTop() - getPaddingBottom();
      if (dw > 0 && dh > 0) {
        float fit = Math.min(vw / dw, vh / dh);
        m.setScale(fit, fit);
        m.postTranslate((vw - dw * fit) / 2f, (vh - dh * fit) / 2f);
      }
    }
    m.postConcat(zoom);
    setImageMatrix(m);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = scaleDetector.onTouchEvent(event);
    handled |= gestureDetector.onTouchEvent(event);
    return handled || super.onTouchEvent(event);
  }
}
