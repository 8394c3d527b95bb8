// Stand-in for Unity Ads's com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler.
package com.unity3d.services.ads.gmascar.handlers;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class ScarRewardedAdHandler {
  /** The user earned the ad's reward: the stand-in reports it nowhere. */
  public void onUserEarnedReward() {
  }
}
