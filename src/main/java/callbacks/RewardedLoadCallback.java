package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads2.RewardedAdListeners;

/**
 * Load result of one SCAR rewarded ad: the loaded ad is kept on its wrapper (which shows it
 * later), gets the set's content listener, and the owner's result listener is told.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdListeners owner;
    public final int kind;

    public RewardedLoadCallback(RewardedAdListeners owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        ad.setFullScreenContentCallback(owner.rewardListener);
        owner.rewarded.loadedAd = ad;
        owner.notifyLoaded();
    }
}
