package callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.InterstitialAdListeners;
import app.ads2.RewardedAdListeners;

/**
 * Full-screen content events of one SCAR ad: kind 2 serves an interstitial set, kind 3 a rewarded
 * set. A shown ad is used up, so once it is dismissed its wrapper no longer holds it.
 */
public final class ContentCallback extends FullScreenContentCallback {
    public final AdCallbacks owner;
    public final int kind;

    public ContentCallback(AdCallbacks owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 2) {
            ((InterstitialAdListeners) owner).interstitial.loadedAd = null;
        } else {
            ((RewardedAdListeners) owner).rewarded.loadedAd = null;
        }
    }
}
