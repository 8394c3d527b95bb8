// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android): attribution records
// nothing anywhere; each call returns at once.
package com.adjust.sdk;

public final class Adjust {
  private Adjust() {}

  public static void trackEvent(AdjustEvent event) {}

  public static void trackAdRevenue(AdjustAdRevenue adRevenue) {}
}
