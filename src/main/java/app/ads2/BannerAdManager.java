/*
 * Puts a Google banner AdView into a RelativeLayout and loads it. loadRequest attaches the view,
 * sets its size from adWidth and adHeight, sets the unit id from adConfig and sets the listener
 * from the ScarBannerListener in callbackHolder, then loads the ad.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adcore.AdUnitConfig;
import app.ads.AdDialogController;
import callbacks.AdCallbacks;

public final class BannerAdManager extends AdDialogController {
    public RelativeLayout adContainer;
    public int adWidth;
    public int adHeight;

    public AdView adView;

    @Override
    public final void loadRequest(AdRequest adRequest) {
        AdView adv = this.adView;
        ViewGroup container = adContainer;
        // If the container or adView is still null, the request is dropped and no callback fires.
        if (container != null && adv != null) {
            container.addView(adv);
            AdSize size = new AdSize(adWidth, adHeight);
            adv.setAdSize(size);
            adv.setAdUnitId(((AdUnitConfig) adConfig).adUnitId);

            // callbackHolder must hold a ScarBannerListener or this cast throws
            // ClassCastException; size, unit id and listener are all set before loadAd runs.
            adv.setAdListener(((ScarBannerListener) (AdCallbacks) callbackHolder).adListener);
            adv.loadAd(adRequest);
        }
    }

    public BannerAdManager(Context context, AdUnitConfig adOptions, Object bannerHolder, com.unity3d.scar.adapter.common.b_2 dialog, int id) {
        super(context, adOptions, bannerHolder, dialog, id);
    }
}
