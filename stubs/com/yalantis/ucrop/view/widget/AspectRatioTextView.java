// Stand-in for uCrop (com.github.yalantis:ucrop, JitPack only): a label for one crop aspect
// ratio (x:y; 0:0 keeps the picture's own) that turns the ratio round when asked while selected.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class AspectRatioTextView extends AppCompatTextView {
  private float mAspectRatioX;
  private float mAspectRatioY;

  public AspectRatioTextView(Context context) {
    this(context, null);
  }

  public AspectRatioTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** x over y, or 0 for the picture's own ratio; with toggleRatio a selected label swaps x and y. */
  public float getAspectRatio(boolean toggleRatio) {
    if (toggleRatio && mAspectRatioX != 0 && mAspectRatioY != 0) {
      float x = mAspectRatioX;
      mAspectRatioX = mAspectRatioY;
      mAspectRatioY = x;
      setText(String.format("%d:%d", (int) mAspectRatioX, (int) mAspectRatioY));
    }
    if (mAspectRatioX == 0 || mAspectRatioY == 0) return 0f;
    return mAspectRatioX / mAspectRatioY;
  }
}
