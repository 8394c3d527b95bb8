// Stand-in for AppLovin MAX's ad core: the placeholder ad that every stand-in MAX load yields.
package com.applovin.impl.sdk;

import com.google.android.gms.ads.internal.PlaceholderPanel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * A loaded placeholder ad (a solid panel with the word "Ad"), with the helpers the stand-in MAX
 * ads share: main-thread delivery, the panel, full-screen showing and the resumed activity.
 */
public final class PlaceholderAd implements MaxAd {
  public static final String NETWORK_NAME = "Placeholder";

  private final String adUnitId;
  private final String creativeId = UUID.randomUUID().toString();

  public PlaceholderAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  @Override
  public String getAdUnitId() { return adUnitId; }

  @Override
  public String getCreativeId() { return creativeId; }

  @Override
  public String getNetworkName() { return NETWORK_NAME; }

  /** A placeholder earns nothing. */
  @Override
  public double getRevenue() { return 0.0; }

  /** Not served by a DSP. */
  @Override
  public String getDspName() { return null; }

  @Override
  public String getDspId() { return null; }

  /** An error with a code and a message. */
  public static MaxError error(int code, String message) {
    return new MaxError() {
      @Override
      public int getCode() { return code; }

      @Override
      public String getMessage() { return message; }

      @Override
      public String toString() { return "MaxError{code=" + code + ", message=" + message + "}"; }
    };
  }

  /** The reward of a rewarded placeholder. */
  public static MaxReward reward() {
    return new MaxReward() {
      @Override
      public String getLabel() { return "reward"; }

      @Override
      public int getAmount() { return 1; }
    };
  }

  /** Runs the task now when on the main thread, otherwise posts it there. */
  public static void onMain(Runnable task) {
    PlaceholderPanel.onMain(task);
  }

  /** A plain grey panel with the word "Ad" in its middle. */
  public static FrameLayout panel(Context context) {
    return PlaceholderPanel.create(context);
  }

  /**
   * Covers the activity's content with a panel; a tap takes it away and runs onClose. Returns
   * false when there is no activity or it has no content view.
   */
  public static boolean showFullScreen(Activity activity, Runnable onClose) {
    return activity != null && PlaceholderPanel.showFullScreen(activity, onClose);
  }

  private static WeakReference<Activity> resumed = new WeakReference<>(null);
  private static boolean watching;

  /** Starts following which activity is resumed, for ads shown without one. */
  public static synchronized void watchActivities(Context context) {
    if (context instanceof Activity) resumed = new WeakReference<>((Activity) context);
    if (watching) return;
    Context app = context.getApplicationContext();
    if (!(app instanceof Application)) return;
    watching = true;
    ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityResumed(Activity activity) {
        synchronized (PlaceholderAd.class) {
          resumed = new WeakReference<>(activity);
        }
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

      @Override
      public void onActivityStarted(Activity activity) {}

      @Override
      public void onActivityPaused(Activity activity) {}

      @Override
      public void onActivityStopped(Activity activity) {}

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

      @Override
      public void onActivityDestroyed(Activity activity) {}
    });
  }

  /** The last resumed activity, or null. */
  public static synchronized Activity resumedActivity() {
    return resumed.get();
  }
}
