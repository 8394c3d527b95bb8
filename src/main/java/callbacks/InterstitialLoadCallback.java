package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads2.InterstitialAdListeners;

/**
 * Load result of one SCAR interstitial: the loaded ad is kept on its wrapper (which shows it
 * later), gets the set's show listener, and the owner's result listener is told.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdListeners owner;
    public final int kind;

    public InterstitialLoadCallback(InterstitialAdListeners owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        ad.setFullScreenContentCallback(owner.showListener);
        owner.interstitial.loadedAd = ad;
        owner.notifyLoaded();
    }
}
