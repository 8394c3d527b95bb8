// Stand-in for uCrop (com.github.yalantis:ucrop, JitPack only): the request to crop one image
// into an output uri (an Intent for a crop screen with the options as extras), and the reading of
// the result.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;

public class UCrop {
  private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
  public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
  public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
  public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
  public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
  public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
  public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

  private final Intent mCropIntent = new Intent();
  private final Bundle mCropOptionsBundle = new Bundle();

  private UCrop(Uri source, Uri destination) {
    mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
    mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
  }

  /** A request to crop source and write the result to destination. */
  public static UCrop of(Uri source, Uri destination) {
    return new UCrop(source, destination);
  }

  public UCrop withOptions(Options options) {
    mCropOptionsBundle.putAll(options.getOptionBundle());
    return this;
  }

  /** The Intent carrying the request; the caller names the crop screen with setClass. */
  public Intent getIntent(Context context) {
    mCropIntent.putExtras(mCropOptionsBundle);
    return mCropIntent;
  }

  /** The uri the cropped image was written to, from the crop screen's result. */
  @Nullable
  public static Uri getOutput(Intent intent) {
    return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  public static class Options {
    public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
    public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";
    public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
    public static final String EXTRA_UCROP_TITLE_TEXT_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarTitleText";
    public static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";

    private final Bundle mOptionBundle = new Bundle();

    public Bundle getOptionBundle() {
      return mOptionBundle;
    }

    public void setCompressionFormat(Bitmap.CompressFormat format) {
      mOptionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
    }

    public void setCompressionQuality(int compressQuality) {
      mOptionBundle.putInt(EXTRA_COMPRESSION_QUALITY, compressQuality);
    }

    public void setFreeStyleCropEnabled(boolean enabled) {
      mOptionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
    }

    public void withAspectRatio(float x, float y) {
      mOptionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
      mOptionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
    }

    public void withMaxResultSize(int width, int height) {
      mOptionBundle.putInt(EXTRA_MAX_SIZE_X, width);
      mOptionBundle.putInt(EXTRA_MAX_SIZE_Y, height);
    }

    public void setToolbarTitle(@Nullable String text) {
      mOptionBundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, text);
    }

    public void setHideBottomControls(boolean hide) {
      mOptionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
    }
  }
}
