package group.mix.ad.manager

import ad.pool.MixAdConfig
import android.widget.LinearLayout

/** An ad network's loader, as the consume manager finds it by platform (0 AdMob, 1 MAX). */
interface AdLoader {
    /** Loads the config's ad and hands it to the pool (level 10: the page's basic cache). */
    fun cacheAd(page: String, config: MixAdConfig)

    /** Loads and shows the config's banner in [layout] (none: the load is only cached). */
    fun showAd(page: String, config: MixAdConfig, layout: LinearLayout?, isActivityPaused: Boolean)
}

/**
 * A loaded ad into the pool: level 10 is the page's basic cache (reward pop-up pages share
 * "RewardsPopup"), any other level the shared pool by weight and level; the LOADED event goes out
 * once the ad is there to take (the splash shows the app-open ad on it) and the response is
 * tracked last.
 */
internal fun deliverLoadedAd(page: String, config: MixAdConfig, item: app.ads.model.AdItem) {
    item.loadingState = group.mix.ad.domain.LoadingState.LOADED
    app.cache.CacheRegistry.removeAdUnit(config.adId)
    if (config.poolLevel == 10) {
        AdDispatcher.cacheAd(if (com.facebook.appevents.i_2.z(page)) "RewardsPopup" else page, item)
    } else {
        AdDispatcher.addPoolAd(app.ads.model.AdPoolAdItem(config.weight, config.poolLevel, config.adType, item))
    }
    AdDispatcher.emitEvent(
        app.ads.model.AdLoadState(page, config.adType, config.platform, item.loadingState, config.poolLevel)
    )
    ad.tracking.AdEventTracker.trackAdResponse(item.event)
}

/** A failed load: the unit's load state cleared, FAILED sent and the response tracked. */
internal fun deliverFailedLoad(page: String, config: MixAdConfig, code: Int, message: String?) {
    app.cache.CacheRegistry.removeAdUnit(config.adId)
    AdDispatcher.emitEvent(
        app.ads.model.AdLoadState(page, config.adType, config.platform, group.mix.ad.domain.LoadingState.FAILED, config.poolLevel)
    )
    ad.tracking.AdEventTracker.trackAdResponse(
        ad.tracking.AdEventTracker.buildEvent(page, config.adId, config.adType, isLoaded = false,
            responseError = code.toString(), responseErrorMessage = message, platform = config.platform)
    )
}
