// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView: the ad's media
// area, shown as the plain "Ad" panel.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
  private MediaContent mediaContent;
  private ImageView.ScaleType scaleType;

  public MediaView(Context context) {
    this(context, null);
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.DKGRAY);
    TextView label = new TextView(context);
    label.setText("Ad");
    label.setTextColor(Color.WHITE);
    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  /**
   * Only stored; the view keeps showing "Ad" instead of rendering the media, as the SDK would.
   */
  public void setMediaContent(MediaContent content) { mediaContent = content; }
  public MediaContent getMediaContent() { return mediaContent; }
  /**
   * Stored but never applied.
   */
  public void setImageScaleType(ImageView.ScaleType type) { scaleType = type; }
}
