// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the SDK's settings. App events and the SDK's own reports record nothing.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FacebookSdk {
  private static volatile Context applicationContext;
  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "facebook-sdk");
    t.setDaemon(true);
    return t;
  });

  private FacebookSdk() {}

  /** The application, taken from the running process on first use (as the SDK's start-up provider would). */
  public static Context getApplicationContext() {
    Context context = applicationContext;
    if (context == null) {
      try {
        context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      } catch (ReflectiveOperationException e) {
        context = null;
      }
      if (context == null) throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
      applicationContext = context;
    }
    return context;
  }

  /** The Facebook app id from the manifest's com.facebook.sdk.ApplicationId meta-data, or null. */
  public static String getApplicationId() {
    Context context = getApplicationContext();
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (info.metaData == null) return null;
      Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
      return id == null ? null : String.valueOf(id);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public static Executor getExecutor() {
    return EXECUTOR;
  }
}
