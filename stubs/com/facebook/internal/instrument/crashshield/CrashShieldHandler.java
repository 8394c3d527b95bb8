// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk): the crash shield,
// which would report SDK crashes to Facebook. It records nothing here and never disables an object.
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {
  private CrashShieldHandler() {}

  public static boolean isObjectCrashing(Object o) {
    return false;
  }

  public static void handleThrowable(Throwable e, Object o) {}
}
