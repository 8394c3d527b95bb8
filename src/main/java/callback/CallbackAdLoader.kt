/*
 * Loads ads for the mix ad pool through AppLovin MAX. cacheAd picks the MAX ad class from the
 * config's ad type and gives it a LoadListener. That listener's item lambda wraps the loaded MaxAd
 * in the pool's item type, marked platform 1 and paired with a tracking event. Loading then
 * starts, and deliverLoadedAd or deliverFailedLoad passes the result to the pool. Banners get no
 * listener: showAd builds a MaxAdView inside the given layout and loads it there.
 */
package callback

import ad.pool.MixAdConfig
import ad.tracking.AdEventTracker
import android.content.Context
import android.widget.LinearLayout
import app.ads.model.AppOpenAdItem
import app.ads.model.InterstitialAdItem
import app.ads.model.RewardedAdItem
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import group.mix.ad.manager.AdLoader
import group.mix.ad.manager.deliverFailedLoad
import group.mix.ad.manager.deliverLoadedAd

/**
 * Platform 1's loader (AppLovin MAX): loads the config's app-open, interstitial or rewarded ad and
 * hands it to the pool through the load callbacks; banners load into the layout they are shown in.
 */
class CallbackAdLoader(private val context: Context) : AdLoader {

    override fun cacheAd(page: String, config: MixAdConfig) {
        // Any type other than appopen, interstitial and banner, unknown ones included, falls to
        // the rewarded branch.
        when (config.adType) {
            "appopen" -> MaxAppOpenAd(config.adId, context).also {
                // The listener is set before loadAd, so the load's result reaches it.
                it.setListener(LoadListener(page, config) { ad -> AppOpenAdItem(config.adId, it, 1, event(page, config, ad)) })
                it.loadAd()
            }
            "interstitial" -> MaxInterstitialAd(config.adId, context).also {
                it.setListener(LoadListener(page, config) { ad -> InterstitialAdItem(config.adId, it, 1, event(page, config, ad)) })
                it.loadAd()
            }
            "banner" -> showAd(page, config, null, true)
            else -> MaxRewardedAd.getInstance(config.adId, context).also {
                // Unlike the other two types, the rewarded ad comes from MaxRewardedAd.getInstance
                // rather than from a new object.
                it.setListener(LoadListener(page, config) { ad -> RewardedAdItem(config.adId, it, 1, event(page, config, ad)) })
                it.loadAd()
            }
        }
    }

    override fun showAd(page: String, config: MixAdConfig, layout: LinearLayout?, isActivityPaused: Boolean) {
        // Uses the layout's context when a layout is given; cacheAd passes null, so the banner
        // gets the loader's context and is added to no view.
        val banner = MaxAdView(config.adId, layout?.context ?: context)
        layout?.removeAllViews()
        layout?.addView(banner)
        banner.loadAd()
    }

    /**
     * Runs only once an ad has loaded, so the event carries that ad's revenue, creative id and
     * network name.
     */
    private fun event(page: String, config: MixAdConfig, ad: MaxAd) = AdEventTracker.buildEvent(
        page, config.adId, config.adType, isLoaded = true, revenue = ad.revenue, creativeId = ad.creativeId,
        network = ad.networkName, platform = 1
    )

    /** Hands the loaded ad (as [item] wraps it) to the pool; a failure is reported as one. */
    private class LoadListener(
        val page: String,
        val config: MixAdConfig,
        val item: (MaxAd) -> app.ads.model.AdItem,
    ) : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) = deliverLoadedAd(page, config, item(ad))
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) = deliverFailedLoad(page, config, error.code, error.message)
        // Display, hide, click and reward events are ignored; this listener only reports how the
        // load ended.
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
    }
}
