// Stand-in for Facebook Audience Network's com.facebook.ads.internal.api.AdViewParentApi.
package com.facebook.ads.internal.api;

/** Hears configuration changes of an ad view's parent. */
public interface AdViewParentApi {
  void onConfigurationChanged(android.content.res.Configuration configuration);
}
