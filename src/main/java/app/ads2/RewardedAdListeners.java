/*
 * Holds the callbacks for one rewarded ad: a load callback, the MultiAdapter passed to
 * RewardedAd.show and a content callback with selector 3, all bound to this holder, plus the
 * handler and the ScarFullScreenAd they report to.
 */
package app.ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import callbacks.AdCallbacks;
import callbacks.ContentCallback;
import callbacks.RewardedLoadCallback;

public final class RewardedAdListeners extends AdCallbacks {
   public final RewardedLoadCallback loadListener = new RewardedLoadCallback(this, 1);
   public final MultiAdapter showListener = new MultiAdapter(this);
   public final ContentCallback rewardListener = new ContentCallback(this, 3);

   public final ScarRewardedAdHandler rewardedHandler;
   public final ScarFullScreenAd rewarded;

   public RewardedAdListeners(ScarRewardedAdHandler scarRewardedAdHandler, ScarFullScreenAd rewardedWrapper) {
      rewardedHandler = scarRewardedAdHandler;
      rewarded = rewardedWrapper;
   }
}
