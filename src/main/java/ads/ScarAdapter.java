/*
 * Builds a banner, rewarded or full-screen interstitial ad object for each load request and passes
 * it to TimeUtils.post. The mode fixed at construction picks the constructor arguments and the
 * task code. All three methods read the shared config field. With mode 0, the full-screen loads
 * cast it to AdProxy and the banner load passes it uncast; with any other mode, every load casts
 * it to AdQueryHandler. Each ad gets its listener wrapper, which pairs the handler with the ad,
 * before it is posted.
 */
package ads;

import android.content.Context;

import androidx.compose.ui.platform.p;

import adhandler.AdQueryHandler;
import app.ads2.BannerAdManager;
import app.ads2.ScarBannerListener;
import app.ads2.ScarFullScreenAd;
import app.ads2.InterstitialAdListeners;
import app.ads2.RewardedAdListeners;
import app.scar.AdInfo;
import adcore.AdUnitConfig;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import proxy.AdProxy;

import holder.AdHolder;

import java.util.concurrent.ConcurrentHashMap;

import loading.AdLoadTask;

import util.TimeUtils;

public final class ScarAdapter implements d {
    public AdHolder holder;
    public AdInfo info;
    /**
     * Cast on every load call. With mode 0 its banner loads ask it for requests (an
     * AdRequestProvider) and its full-screen loads pass it on as the query information; otherwise
     * it is an AdQueryHandler, or the call throws ClassCastException. It must be set before the
     * first load.
     */
    public Object config;
    /**
     * Only 0 is tested. Any other value, including a negative one, takes the default branch in
     * every method.
     */
    public final int mode;
    public final ConcurrentHashMap loadedAds;
    public final b_2 scarInfo;

    /**
     * loadedAds starts empty, and scarInfo and mode are fixed here. holder, info and config stay
     * null until assigned from outside. Casting a null config does not throw, so a missing config
     * is not caught by these casts.
     */
    public ScarAdapter(b_2 scarInfo, int mode) {
        this.mode = mode;
        this.loadedAds = new ConcurrentHashMap<>();
        this.scarInfo = scarInfo;
    }

    /**
     * Banner load. Mode 0 builds the manager with argument 1 and config as a plain Object, and the
     * task is posted with code 11. Other modes use argument 3, config cast to AdQueryHandler, and
     * code 14. Both branches then copy the container, width and height, create a fresh AdView from
     * the same context, and attach the listener.
     */
    @Override
    public final void a(Context context, BannerView bannerView, AdUnitConfig adRequest, int width, int height, ScarBannerAdHandler handler) {
        switch (mode) {
            case 0:
                {
                    BannerAdManager bannerAd = new BannerAdManager(context, adRequest, config, scarInfo, 1);
                    bannerAd.adContainer = bannerView;
                    bannerAd.adWidth = width;
                    bannerAd.adHeight = height;
                    bannerAd.adView = new AdView(context);
                    // All fields, including this listener, are assigned before the post below, so
                    // the manager is complete when it is handed on.
                    bannerAd.callbackHolder = new ScarBannerListener(handler, bannerAd);
                    TimeUtils.post(new p(bannerAd, 11));
                    return;
                }
            default:
                {
                    BannerAdManager bannerManager = new BannerAdManager(context, adRequest, (AdQueryHandler) config, scarInfo, 3);
                    bannerManager.adContainer = bannerView;
                    bannerManager.adWidth = width;
                    bannerManager.adHeight = height;
                    bannerManager.adView = new AdView(context);
                    bannerManager.callbackHolder = new ScarBannerListener(handler, bannerManager);
                    TimeUtils.post(new p(bannerManager, 14));
                    return;
                }
        }
    }

    /**
     * Rewarded load. The full-screen ad is built with a last argument of 1, and the AdLoadTask
     * gets this adapter, the ad and the request. Its code is 2 for mode 0 and 5 otherwise, which
     * does not overlap the codes 1 and 4 used by the interstitial load.
     */
    @Override
    public final void b(Context context, AdUnitConfig adRequest, ScarRewardedAdHandler handler) {
        switch (mode) {
            case 0:
                {
                    ScarFullScreenAd rewardedAd = new ScarFullScreenAd(context, adRequest, (AdProxy) config, scarInfo, 1);
                    rewardedAd.callbackHolder = new RewardedAdListeners(handler, rewardedAd);
                    TimeUtils.post(new AdLoadTask(this, 2, rewardedAd, adRequest));
                    return;
                }
            default:
                {
                    ScarFullScreenAd rewardedAd = new ScarFullScreenAd(context, adRequest, (AdQueryHandler) config, scarInfo, 1);
                    rewardedAd.callbackHolder = new RewardedAdListeners(handler, rewardedAd);
                    TimeUtils.post(new AdLoadTask(this, 5, rewardedAd, adRequest));
                    return;
                }
        }
    }

    /**
     * Interstitial load. It mirrors the rewarded path but builds the ad with a last argument of 0
     * and posts it with task code 1 (mode 0) or 4 (other modes).
     */
    @Override
    public final void c(Context context, AdUnitConfig adRequest, ScarInterstitialAdHandler handler) {
        switch (mode) {
            case 0:
                {
                    ScarFullScreenAd interstitialAd = new ScarFullScreenAd(context, adRequest, (AdProxy) config, scarInfo, 0);
                    interstitialAd.callbackHolder = new InterstitialAdListeners(handler, interstitialAd);
                    TimeUtils.post(new AdLoadTask(this, 1, interstitialAd, adRequest));
                    return;
                }
            default:
                {
                    ScarFullScreenAd interstitialAd = new ScarFullScreenAd(context, adRequest, (AdQueryHandler) config, scarInfo, 0);
                    interstitialAd.callbackHolder = new InterstitialAdListeners(handler, interstitialAd);
                    TimeUtils.post(new AdLoadTask(this, 4, interstitialAd, adRequest));
                    return;
                }
        }
    }
}
