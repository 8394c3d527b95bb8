/*
 * Receives AppLovin MAX banner-view callbacks for one load request and turns them into tracking
 * events and cache updates, with type choosing a "banner" or a "merc" path. On load it wraps the
 * MaxAdView in a CustomBannerAdView inside a BannerAdItem and clears the unit's CacheRegistry
 * entry. It then caches the item through AdDispatcher, or, on the banner path when its flag is
 * off, puts the view straight into a container. On failure it clears the same entry and reports an
 * unloaded response. The holder must match what each path casts it to: l_2 for type 0,
 * MultiTypeHolder otherwise.
 */
package ads.callback

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.w0_2
import androidx.media3.exoplayer.checkConcatNotNull
import androidx.work.impl.model.l_2
import app.ads.model.AdError
import app.ads.model.AdLoadState
import app.ads.model.BannerAdItem
import app.cache.CacheRegistry
import app.compat.MultiTypeHolder
import ad.pool.MixAdConfig
import ad.tracking.AdEventTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.facebook.appevents.i_2
import com.mbridge.msdk.video.signal.communication.b_2
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdDispatcher
import group.mix.ad.view.CustomBannerAdView
import java.util.UUID

// type 0 handles a "banner" placement, any other value a "merc" placement
class BannerAdListener(
    private val startTime: Long,
    private val page: String,
    private val adId: String,
    private val holder: Any,
    private val adView: MaxAdView,
    private val type: Int,
) : MaxAdViewAdListener {

    /**
     * Click events carry zero revenue and isLoaded true, and the two branches differ only in their
     * label strings.
     */
    override fun onAdClicked(ad: MaxAd) {
        if (type == 0) {
            checkConcatNotNull("ad click,id = ", ad.creativeId, "msg")
            AdEventTracker.trackAdClick(
                AdEventTracker.buildEvent(
                    page, adId, "banner", revenue = 0.0, isLoaded = true, platform = 1
                )
            )
        } else {
            checkConcatNotNull("merc ad click,id = ", ad.creativeId, "msg")
            AdEventTracker.trackAdClick(
                AdEventTracker.buildEvent(
                    page, adId, "merc", revenue = 0.0, isLoaded = true, platform = 1
                )
            )
        }
    }

    /**
     * Display, hide, expand, collapse and display-failure callbacks have empty bodies, so only
     * clicks, loads and load failures produce events.
     */
    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    /**
     * requestTime is the number of milliseconds from startTime to this callback: startTime 1000
     * and now 1750 give 750. Each load gets a fresh random UUID as creativeId rather than MAX's
     * creative id.
     */
    override fun onAdLoaded(ad: MaxAd) {
        if (type == 0) {
            val requestTime = System.currentTimeMillis() - startTime
            val revenue = i_2.y(ad.revenue)
            val event = AdEventTracker.buildEvent(
                page, adId, "banner",
                revenue = revenue, isLoaded = true,
                creativeId = UUID.randomUUID().toString(),
                requestTime = requestTime,
                network = ad.networkName,
                platform = 1
            )
            // If type is 0 but the holder is of another class, this cast throws ClassCastException
            // before anything is cached or tracked.
            val holder = holder as l_2
            val adItem = BannerAdItem(adId, CustomBannerAdView(holder.a_4 as Context).apply {
                bannerAd = adView
            }, 1, event)

            adItem.loadingState = LoadingState.LOADED

            // The code reads the cache mode string from c_3, the MixAdConfig from b, the caching
            // flag from a_4 and the target container from d_3.
            val acm = holder.b as w0_2
            val mode = acm.c_3 as String
            val adUnit = acm.b as MixAdConfig
            // The entry is removed on both load and failure, so every finished request clears its
            // unit from the registry.
            CacheRegistry.removeAdUnit(adUnit.adId)
            // When a_4 is true the item is cached under mode. Otherwise it is shown at once and
            // never cached.
            if (acm.a_4) {
                AdDispatcher.cacheAd(mode, adItem)
            } else {
                if (adItem is BannerAdItem) {
                    // show the banner right away in the container instead of caching it
                    val bannerView = adItem.view as CustomBannerAdView
                    // If d_3 is null, the view is prepared but attached nowhere, and the LOADED
                    // event below is still emitted.
                    val container = acm.d_3 as ViewGroup?
                    bannerView.prepareForDisplay()
                    container?.removeAllViews()
                    container?.addView(bannerView)
                }
            }
            // Only the banner path emits an AdLoadState on success.
            AdDispatcher.emitEvent(AdLoadState(mode, "banner", 1, LoadingState.LOADED))
            AdEventTracker.trackAdResponse(adItem.event)
        } else {
            val requestTime = System.currentTimeMillis() - startTime
            val revenue = i_2.y(ad.revenue)
            val event = AdEventTracker.buildEvent(
                page, adId, "merc",
                revenue = revenue, isLoaded = true,
                creativeId = UUID.randomUUID().toString(),
                requestTime = requestTime,
                network = ad.networkName,
                platform = 1
            )
            // Merc requests expect a MultiTypeHolder whose target is a Context and whose extra is
            // a Holder, with the MixAdConfig in primary and the cache mode string in secondary.
            // Merc items are always cached.
            val holder = holder as MultiTypeHolder
            val adItem = BannerAdItem(adId, CustomBannerAdView(holder.target as Context).apply {
                bannerAd = adView
            }, 1, event)

            adItem.loadingState = LoadingState.LOADED

            val datas = holder.extra as Holder
            val adUnit = datas.primary as MixAdConfig
            CacheRegistry.removeAdUnit(adUnit.adId)
            AdDispatcher.cacheAd(datas.secondary as String, adItem)
            AdEventTracker.trackAdResponse(adItem.event)
        }
    }

    /**
     * The adId parameter shadows the constructor's adId, so the AdError and the log use MAX's unit
     * id. The tracked event below uses adUnit.adId from the config instead.
     */
    override fun onAdLoadFailed(adId: String, error: MaxError) {
        if (type == 0) {
            val requestTime = System.currentTimeMillis() - startTime
            // This local shadows the MaxError parameter, so later uses of error read the AdError
            // built from the same code and message.
            val error = AdError(
                error.code, error.message,
                1, "banner", adId, requestTime
            )
            b_2.t("banner ads onAdFailedToLoad", error.message, ", page = ", page, " id=").append(adId).toString()
            val holder = holder as l_2
            val acm = holder.b as w0_2
            val adUnit = acm.b as MixAdConfig
            CacheRegistry.removeAdUnit(adUnit.adId)
            AdDispatcher.emitEvent(
                AdLoadState(
                    acm.c_3 as String,
                    "banner",
                    1,
                    LoadingState.FAILED
                )
            )
            // The failure event uses the mode string as its page rather than the constructor's
            // page.
            AdEventTracker.trackAdResponse(
                AdEventTracker.buildEvent(
                    acm.c_3 as String, adUnit.adId, "banner",
                    revenue = 0.0, isLoaded = false,
                    responseError = error.code.toString(),
                    responseErrorMessage = error.message,
                    requestTime = error.requestTime,
                    platform = 1
                )
            )
        } else {
            val requestTime = System.currentTimeMillis() - startTime
            val error = AdError(
                error.code, error.message,
                1, "merc", adId, requestTime
            )
            b_2.t("merc ads onAdFailedToLoad", error.message, ", page = ", page, " id=").append(adId).toString()
            val holder = holder as MultiTypeHolder
            val datas = holder.extra as Holder
            val adUnit = datas.primary as MixAdConfig
            CacheRegistry.removeAdUnit(adUnit.adId)
            AdEventTracker.trackAdResponse(
                AdEventTracker.buildEvent(
                    datas.secondary as String, adUnit.adId, "merc",
                    revenue = 0.0, isLoaded = false,
                    responseError = error.code.toString(),
                    responseErrorMessage = error.message,
                    requestTime = error.requestTime,
                    platform = 1
                )
            )
        }
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
