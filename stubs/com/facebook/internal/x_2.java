// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a pending feature check: the callback (a) and the feature (b).
package com.facebook.internal;

public class x_2 {
  public final t_2 a;
  public final FeatureManager.Feature b;

  public x_2(t_2 callback, FeatureManager.Feature feature) {
    this.a = callback;
    this.b = feature;
  }
}
