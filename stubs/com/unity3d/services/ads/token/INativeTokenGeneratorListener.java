// Stand-in for Unity Ads's com.unity3d.services.ads.token.INativeTokenGeneratorListener.
package com.unity3d.services.ads.token;

/** Hears a generated token. */
public interface INativeTokenGeneratorListener {
  void onReady(String token);
}
