// Stand-in for Vungle's com.vungle.ads.internal.presenter.NativeAdPresenter.
package com.vungle.ads.internal.presenter;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class NativeAdPresenter {
  public static void a(NativeAdPresenter self, android.content.DialogInterface dialog, int which) {}
  public static void b(NativeAdPresenter self, android.content.DialogInterface dialog) {}
}
