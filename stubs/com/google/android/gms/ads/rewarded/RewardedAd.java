// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.PlaceholderPanel;

/**
 * A rewarded ad: loads at once; shows the placeholder, and when a tap closes it the reward is
 * reported, then the dismissal.
 */
public class RewardedAd extends FullScreenAd {
  /**
   * Every ad grants this fixed reward, where the SDK reads it from the ad unit's settings.
   */
  private static final RewardItem REWARD = new RewardItem() {
    @Override
    public int getAmount() { return 1; }

    @Override
    public String getType() { return "reward"; }
  };

  private ServerSideVerificationOptions serverSideVerificationOptions;

  protected RewardedAd(String adUnitId) {
    super(adUnitId);
  }

  public static void load(Context context, String adUnitId, AdRequest adRequest,
      RewardedAdLoadCallback loadCallback) {
    RewardedAd ad = new RewardedAd(adUnitId);
    PlaceholderPanel.onMain(() -> loadCallback.onAdLoaded(ad));
  }

  public RewardItem getRewardItem() { return REWARD; }

  /**
   * Only kept; no server callback is sent.
   */
  public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    this.serverSideVerificationOptions = options;
  }

  public ServerSideVerificationOptions getServerSideVerificationOptions() {
    return serverSideVerificationOptions;
  }

  public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
    showPlaceholder(activity, () -> {
      if (rewardListener != null) rewardListener.onUserEarnedReward(REWARD);
    });
  }
}
