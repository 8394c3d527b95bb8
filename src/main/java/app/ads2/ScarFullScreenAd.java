/*
 * Loads and shows one full-screen Google ad, either interstitial or rewarded, chosen by adType.
 * loadRequest hands the unit id and the load callback from the listener holder in callbackHolder
 * to the SDK's static load call. show later reads loadedAd and either presents the ad or reports
 * an error to listener. The type of callbackHolder must match adType, so the caller pairs this
 * object with InterstitialAdListeners or RewardedAdListeners.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adcore.AdUnitConfig;
import adcore.ShowableAd;
import app.ads.AdDialogController;
import callbacks.AdCallbacks;
import proxy.AdProxy;

public final class ScarFullScreenAd extends AdDialogController implements ShowableAd {
    public final int adType;

    public ScarFullScreenAd(
        Context context,
        AdUnitConfig adConfig,
        AdProxy proxyAd,
        com.unity3d.scar.adapter.common.b_2 adCallback,
        int adType) {
        // The parent always receives 3 as its last argument, whatever adType is; adType is stored
        // separately and picks the ad format.
        super(context, adConfig, proxyAd, adCallback, 3);
        this.adType = adType;
    }

    @Override
    public final void loadRequest(AdRequest adRequest) {
        // adType 0 loads an InterstitialAd; any other value, negatives included, loads a
        // RewardedAd. A mismatched listener holder makes the cast throw ClassCastException.
        switch (adType) {
            case 0:
                InterstitialAd.load((Context) baseDialog, ((AdUnitConfig) adConfig).adUnitId, adRequest, ((InterstitialAdListeners) (AdCallbacks) callbackHolder).loadListener);
                return;
            default:
                RewardedAd.load((Context) baseDialog, ((AdUnitConfig) adConfig).adUnitId, adRequest, ((RewardedAdListeners) (AdCallbacks) callbackHolder).loadListener);
        }
    }

    @Override
    public void show(Activity activity) {
        switch (adType) {
            case 0: {
                Object interstitialAd = this.loadedAd;
                // If show is called before loadedAd holds an ad, an error built from adConfig goes
                // to listener instead of a throw.
                if (interstitialAd != null) {
                    ((InterstitialAd) interstitialAd).show(activity);
                } else {
                    ((com.unity3d.scar.adapter.common.b_2) listener)
                            .handleError(com.unity3d.scar.adapter.common.a.a((AdUnitConfig) adConfig));
                }
                return;
            }
            default: {
                Object rewardedAd = this.loadedAd;
                // A rewarded ad is shown with the MultiAdapter from RewardedAdListeners as its
                // reward callback.
                if (rewardedAd != null) {
                    ((RewardedAd) rewardedAd).show(activity, ((RewardedAdListeners) (AdCallbacks) callbackHolder).showListener);
                } else {
                    ((com.unity3d.scar.adapter.common.b_2) listener)
                            .handleError(com.unity3d.scar.adapter.common.a.a((AdUnitConfig) adConfig));
                }
            }
        }
    }
}
