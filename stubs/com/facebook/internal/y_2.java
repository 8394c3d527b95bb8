// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: which SDK features are on (b(feature)); the class-name prefixes of
// each feature (b, under the lock a). No feature of the SDK is on here.
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

public final class y_2 {
  public static final Object a = new Object();
  public static final Map<FeatureManager.Feature, String[]> b = new HashMap<>();

  private y_2() {}

  public static boolean b(FeatureManager.Feature feature) {
    return false;
  }
}
