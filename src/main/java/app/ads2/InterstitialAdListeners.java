/*
 * Holds the callbacks for one interstitial ad: a load callback and a content callback, each built
 * with this holder and a selector number, plus the handler and the ScarFullScreenAd they serve.
 * ScarFullScreenAd reads loadListener from it when adType is 0.
 */
package app.ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import callbacks.AdCallbacks;
import callbacks.ContentCallback;
import callbacks.InterstitialLoadCallback;

public final class InterstitialAdListeners extends AdCallbacks {
   public final InterstitialLoadCallback loadListener = new InterstitialLoadCallback(this, 1);
   public final ContentCallback showListener = new ContentCallback(this, 2);

   public final ScarInterstitialAdHandler interstitialHandler;
   public final ScarFullScreenAd interstitial;

   public InterstitialAdListeners(ScarInterstitialAdHandler scarInterstitialAdHandler, ScarFullScreenAd interstitialWrapper) {
      interstitialHandler = scarInterstitialAdHandler;
      interstitial = interstitialWrapper;
   }
}
