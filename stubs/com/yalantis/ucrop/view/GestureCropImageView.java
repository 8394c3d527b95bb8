// Stand-in for uCrop (com.github.yalantis:ucrop, JitPack only): the crop image view: the
// picture is fitted under a crop frame of the target aspect ratio centred in the view, moved with
// a drag, zoomed with a pinch, turned with postRotate, kept covering the frame, and what lies in
// the frame is written to the output uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.annotation.NonNull;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
  private static final float MAX_SCALE_MULTIPLIER = 10f;

  private final RectF mCropRect = new RectF();
  /** Width over height of the crop frame; 0 takes the picture's own. */
  private float mTargetAspectRatio;
  private float mMinScale = 1f;
  private float mMaxScale = MAX_SCALE_MULTIPLIER;
  private final ScaleGestureDetector mScaleDetector;
  private final GestureDetector mGestureDetector;

  public GestureCropImageView(Context context) {
    this(context, null);
  }

  public GestureCropImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(@NonNull ScaleGestureDetector detector) {
        float target = getCurrentScale() * detector.getScaleFactor();
        target = Math.max(mMinScale, Math.min(mMaxScale, target));
        postScale(target / getCurrentScale(), detector.getFocusX(), detector.getFocusY());
        return true;
      }
    });
    mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        postTranslate(-distanceX, -distanceY);
        return true;
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (mBitmap == null) return super.onTouchEvent(event);
    mScaleDetector.onTouchEvent(event);
    mGestureDetector.onTouchEvent(event);
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      setImageToWrapCropBounds();
    }
    return true;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed && mBitmap != null) {
      updateCropBounds();
      setImageToWrapCropBounds();
    }
  }

  @Override
  protected void onImageLaidOut() {
    updateCropBounds();
    mCurrentImageMatrix.reset();
    if (mBitmap != null && !mCropRect.isEmpty()) {
      mCurrentImageMatrix.setScale(mMinScale, mMinScale);
      mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * mMinScale / 2f,
          mCropRect.centerY() - mBitmap.getHeight() * mMinScale / 2f);
    }
    setImageMatrix(mCurrentImageMatrix);
  }

  /** The crop frame: the largest rectangle of the target ratio centred in the view. */
  private void updateCropBounds() {
    float w = getWidth() - getPaddingLeft() - getPaddingRight();
    float h = getHeight() - getPaddingTop() - getPaddingBottom();
    if (w <= 0 || h <= 0) {
      mCropRect.setEmpty();
      return;
    }
    float ratio = mTargetAspectRatio;
    if (ratio <= 0) ratio = mBitmap != null ? (float) mBitmap.getWidth() / mBitmap.getHeight() : w / h;
    float cropW = w;
    float cropH = w / ratio;
    if (cropH > h) {
      cropH = h;
      cropW = h * ratio;
    }
    float left = getPaddingLeft() + (w - cropW) / 2f;
    float top = getPaddingTop() + (h - cropH) / 2f;
    mCropRect.set(left, top, left + cropW, top + cropH);
    if (mBitmap != null) {
      mMinScale = Math.max(cropW / mBitmap.getWidth(), cropH / mBitmap.getHeight());
      mMaxScale = mMinScale * MAX_SCALE_MULTIPLIER;
    }
  }

  public void setTargetAspectRatio(float targetAspectRatio) {
    mTargetAspectRatio = targetAspectRatio;
    updateCropBounds();
  }

  public float getTargetAspectRatio() {
    return mTargetAspectRatio;
  }

  public float getMinScale() {
    return mMinScale;
  }

  public float getMaxScale() {
    return mMaxScale;
  }

  /** Zooms about the frame's centre to scale, if that is not above the maximum. */
  public void zoomInImage(float scale) {
    if (scale <= getMaxScale()) postScale(scale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
  }

  /** Zooms about the frame's centre to scale, if that is not below the minimum. */
  public void zoomOutImage(float scale) {
    if (scale >= getMinScale()) postScale(scale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
  }

  /** Turns the picture about the frame's centre. */
  public void postRotate(float deltaAngle) {
    postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
  }

  /** Moves here take effect at once, so there is never an animation running to stop. */
  public void cancelAllAnimations() {}

  /** Zooms and moves the picture so that it covers the whole crop frame. */
  public void setImageToWrapCropBounds() {
    if (mBitmap == null || mCropRect.isEmpty()) return;
    float bw = mBitmap.getWidth();
    float bh = mBitmap.getHeight();
    double rad = Math.toRadians(getCurrentAngle());
    float cos = (float) Math.abs(Math.cos(rad));
    float sin = (float) Math.abs(Math.sin(rad));
    float cw = mCropRect.width();
    float ch = mCropRect.height();
    float required = Math.max((cw * cos + ch * sin) / bw, (cw * sin + ch * cos) / bh);
    float scale = getCurrentScale();
    if (scale < required) postScale(required / scale, mCropRect.centerX(), mCropRect.centerY());
    // The frame's corners in the picture's own pixels; shift until they all lie on the picture.
    Matrix inverse = new Matrix();
    if (!mCurrentImageMatrix.invert(inverse)) return;
    float[] corners = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
        mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
    inverse.mapPoints(corners);
    float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    for (int i = 0; i < corners.length; i += 2) {
      minX = Math.min(minX, corners[i]);
      maxX = Math.max(maxX, corners[i]);
      minY = Math.min(minY, corners[i + 1]);
      maxY = Math.max(maxY, corners[i + 1]);
    }
    float dx = minX < 0 ? -minX : (maxX > bw ? bw - maxX : 0);
    float dy = minY < 0 ? -minY : (maxY > bh ? bh - maxY : 0);
    if (dx == 0 && dy == 0) return;
    // The frame moves by (dx, dy) over the picture, so the picture moves the other way on screen.
    float[] move = {-dx, -dy};
    mCurrentImageMatrix.mapVectors(move);
    postTranslate(move[0], move[1]);
  }

  /**
   * Writes what lies in the crop frame, at the picture's own resolution, to the output uri in the
   * given format, then tells the callback on the main thread.
   */
  public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
      @NonNull BitmapCropCallback cropCallback) {
    Handler main = new Handler(Looper.getMainLooper());
    if (mBitmap == null || mImageOutputUri == null || mCropRect.isEmpty()) {
      cropCallback.onCropFailure(new IllegalStateException("Nothing to crop"));
      return;
    }
    setImageToWrapCropBounds();
    Bitmap source = mBitmap;
    Matrix matrix = new Matrix(mCurrentImageMatrix);
    RectF crop = new RectF(mCropRect);
    float scale = getCurrentScale();
    Uri output = mImageOutputUri;
    Context context = getContext();
    new Thread(() -> {
      try {
        int width = Math.max(1, Math.round(crop.width() / scale));
        int height = Math.max(1, Math.round(crop.height() / scale));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(1f / scale, 1f / scale);
        canvas.translate(-crop.left, -crop.top);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        try (OutputStream stream = "file".equals(output.getScheme())
            ? new FileOutputStream(output.getPath())
            : context.getContentResolver().openOutputStream(output)) {
          if (stream == null) throw new IllegalStateException("Cannot write " + output);
          out.compress(compressFormat, compressQuality, stream);
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] origin = {crop.left, crop.top};
        inverse.mapPoints(origin);
        int offsetX = Math.round(origin[0]);
        int offsetY = Math.round(origin[1]);
        main.post(() -> cropCallback.onBitmapCropped(output, offsetX, offsetY, width, height));
      } catch (Throwable t) {
        main.post(() -> cropCallback.onCropFailure(t));
      }
    }, "ucrop-save").start();
  }
}
