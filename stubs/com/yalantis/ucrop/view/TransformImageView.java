// Stand-in for uCrop (com.github.yalantis:ucrop, JitPack only): an image view that shows a
// picture loaded from a uri under a transform matrix and reports its loading, rotation and scale.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {
  protected final Matrix mCurrentImageMatrix = new Matrix();
  protected TransformImageListener mTransformImageListener;
  protected Bitmap mBitmap;
  protected Uri mImageInputUri;
  protected Uri mImageOutputUri;
  private float mCurrentAngle;

  public TransformImageView(Context context) {
    this(context, null);
  }

  public TransformImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setScaleType(ScaleType.MATRIX);
  }

  public void setTransformImageListener(TransformImageListener listener) {
    mTransformImageListener = listener;
  }

  /** Loads the picture to crop from inputUri; the crop is later written to outputUri. */
  public void setImageUri(Uri inputUri, @Nullable Uri outputUri) throws Exception {
    mImageInputUri = inputUri;
    mImageOutputUri = outputUri;
    Bitmap bitmap;
    try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
      bitmap = in == null ? null : BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      if (mTransformImageListener != null) mTransformImageListener.onLoadFailure(e);
      throw e;
    }
    if (bitmap == null) {
      Exception e = new IllegalArgumentException("Cannot decode " + inputUri);
      if (mTransformImageListener != null) mTransformImageListener.onLoadFailure(e);
      throw e;
    }
    mBitmap = bitmap;
    mCurrentAngle = 0f;
    setImageBitmap(bitmap);
    onImageLaidOut();
    if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
  }

  /** Places a freshly loaded picture; subclasses fit it to their crop bounds. */
  protected void onImageLaidOut() {
    mCurrentImageMatrix.reset();
    setImageMatrix(mCurrentImageMatrix);
  }

  /** The image's scale: the length a unit of the picture has on screen. */
  public float getCurrentScale() {
    float[] v = new float[9];
    mCurrentImageMatrix.getValues(v);
    return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
  }

  /** Degrees the picture has been turned by since it was loaded. */
  public float getCurrentAngle() {
    return mCurrentAngle;
  }

  public void postScale(float deltaScale, float px, float py) {
    if (deltaScale == 0f) return;
    mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
    setImageMatrix(mCurrentImageMatrix);
    if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
  }

  public void postTranslate(float deltaX, float deltaY) {
    if (deltaX == 0f && deltaY == 0f) return;
    mCurrentImageMatrix.postTranslate(deltaX, deltaY);
    setImageMatrix(mCurrentImageMatrix);
  }

  public void postRotate(float deltaAngle, float px, float py) {
    if (deltaAngle == 0f) return;
    mCurrentImageMatrix.postRotate(deltaAngle, px, py);
    mCurrentAngle = ((mCurrentAngle + deltaAngle) % 360f + 360f) % 360f;
    if (mCurrentAngle > 180f) mCurrentAngle -= 360f;
    setImageMatrix(mCurrentImageMatrix);
    if (mTransformImageListener != null) mTransformImageListener.onRotate(mCurrentAngle);
  }

  public interface TransformImageListener {
    void onLoadComplete();

    void onLoadFailure(Exception e);

    void onRotate(float currentAngle);

    void onScale(float currentScale);
  }
}
