package group.mix.ad.loader.admob

import ad.pool.MixAdConfig
import ad.tracking.AdEventTracker
import android.content.Context
import android.widget.LinearLayout
import app.ads.model.AppOpenAdItem
import app.ads.model.InterstitialAdItem
import app.ads.model.RewardedAdItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import group.mix.ad.manager.AdLoader
import group.mix.ad.manager.deliverFailedLoad
import group.mix.ad.manager.deliverLoadedAd

/**
 * Platform 0's loader (Google Mobile Ads): loads the config's app-open, interstitial, native or rewarded ad
 * and hands it to the pool; banners load into the layout they are shown in.
 */
class AdMobLoader(private val context: Context) : AdLoader {

    /** Whether Google Mobile Ads finished its start (initializeAdMob sets it). */
    var initialized = false

    override fun cacheAd(page: String, config: MixAdConfig) {
        val request = AdRequest.Builder().build()
        val event = { AdEventTracker.buildEvent(page, config.adId, config.adType, isLoaded = true, platform = 0) }
        when (config.adType) {
            "appopen" -> AppOpenAd.load(context, config.adId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) = deliverLoadedAd(page, config, AppOpenAdItem(config.adId, ad, 0, event()))
                override fun onAdFailedToLoad(error: LoadAdError) = deliverFailedLoad(page, config, error.code, error.message)
            })
            "interstitial" -> InterstitialAd.load(context, config.adId, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = deliverLoadedAd(page, config, InterstitialAdItem(config.adId, ad, 0, event()))
                override fun onAdFailedToLoad(error: LoadAdError) = deliverFailedLoad(page, config, error.code, error.message)
            })
            "banner" -> showAd(page, config, null, true)
            "native" -> com.google.android.gms.ads.AdLoader.Builder(context, config.adId)
                .forNativeAd { ad -> deliverLoadedAd(page, config, app.ads.model.NativeCachedAd(config.adId, ad, 0, event())) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) = deliverFailedLoad(page, config, error.code, error.message)
                })
                .build()
                .loadAd(request)
            else -> RewardedAd.load(context, config.adId, request, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) = deliverLoadedAd(page, config, RewardedAdItem(config.adId, ad, 0, event()))
                override fun onAdFailedToLoad(error: LoadAdError) = deliverFailedLoad(page, config, error.code, error.message)
            })
        }
    }

    /** A banner for the page, added to [layout] once loaded (with isActivityPaused it goes to the page's cache). */
    override fun showAd(page: String, config: MixAdConfig, layout: LinearLayout?, isActivityPaused: Boolean) {
        val banner = AdView(layout?.context ?: context)
        banner.setAdSize(AdSize(320, 50))
        banner.setAdUnitId(config.adId)
        banner.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Cached (isActivityPaused, as the MAX banner listener reads it) under the page for a later show.
                if (isActivityPaused) return deliverLoadedAd(page, config, app.ads.model.BannerAdItem(config.adId,
                    group.mix.ad.view.CustomBannerAdView(context).apply { addView(banner) }, 0,
                    AdEventTracker.buildEvent(page, config.adId, "banner", isLoaded = true, platform = 0)))
                AdEventTracker.trackAdResponse(AdEventTracker.buildEvent(page, config.adId, "banner", isLoaded = true, platform = 0))
                if (layout != null && banner.parent == null) {
                    layout.removeAllViews()
                    // In the app's banner view, as the screens that release their banner take it.
                    layout.addView(group.mix.ad.view.CustomBannerAdView(layout.context).apply { addView(banner) })
                }
                // LOADED goes out once the banner is attached, as the MAX banner listener sends it (the reader's slogan gives way on it).
                group.mix.ad.manager.AdDispatcher.emitEvent(app.ads.model.AdLoadState(page, "banner", 0, group.mix.ad.domain.LoadingState.LOADED, config.poolLevel))
            }

            override fun onAdFailedToLoad(error: LoadAdError) = deliverFailedLoad(page, config, error.code, error.message)
        })
        banner.loadAd(AdRequest.Builder().build())
    }
}

/** The AdMob loader under the name its start-up functions take it by. */
typealias AdMobStrategy = AdMobLoader

/** Hands Google Mobile Ads' start-up status on to onInitialized. */
class InitializationListener(
    private val adStrategy: AdMobStrategy,
    private val initializedCompleteListener: () -> Unit,
) : com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    override fun onInitializationComplete(status: com.google.android.gms.ads.initialization.InitializationStatus) {
        onInitialized(adStrategy, initializedCompleteListener, status)
    }
}
