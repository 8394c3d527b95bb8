// Stand-in for Google Mobile Ads' ad rendering: a solid panel with the word "Ad".
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Builds the placeholder that every stand-in ad shows, and runs callbacks on the main thread. */
public final class PlaceholderPanel {
  private PlaceholderPanel() {}

  /** A plain grey panel with the word "Ad" in its middle. */
  public static FrameLayout create(Context context) {
    FrameLayout panel = new FrameLayout(context);
    panel.setBackgroundColor(Color.DKGRAY);
    TextView label = new TextView(context);
    label.setText("Ad");
    label.setTextColor(Color.WHITE);
    label.setGravity(Gravity.CENTER);
    panel.addView(label, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    return panel;
  }

  /**
   * Covers the activity's content with a panel; a tap on it takes it away and runs onClose.
   * Returns false when the activity has no content view to cover.
   */
  public static boolean showFullScreen(Activity activity, Runnable onClose) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    if (content == null) return false;
    FrameLayout panel = create(activity);
    panel.setClickable(true);
    panel.setOnClickListener(new View.OnClickListener() {
      private boolean closed;

      @Override
      public void onClick(View v) {
        if (closed) return;
        closed = true;
        content.removeView(panel);
        onClose.run();
      }
    });
    content.addView(panel, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return true;
  }

  /** Runs the task now when on the main thread, otherwise posts it there. */
  public static void onMain(Runnable task) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      task.run();
    } else {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }
}
