/*
 * Handles AppLovin MAX native-ad callbacks for one MaxNativeAdLoader request, turning them into
 * tracking events and pool or cache entries. A loaded ad is wrapped in a NativeCachedAd that keeps
 * the loader, and its unit's CacheRegistry entry is cleared. The item then goes either to
 * AdDispatcher's cache or to its weighted pool, depending on the config's pool level. Failures
 * clear the same entry and report an unloaded response. Every callback calls the superclass first.
 */
package ads.callback

import ad.pool.MixAdConfig
import ad.tracking.AdEventTracker
import ad.tracking.AdQueue
import androidx.media3.exoplayer.buildStringWithInt
import androidx.work.impl.model.l_2
import app.ads.model.AdError
import app.ads.model.AdPoolAdItem
import app.ads.model.NativeCachedAd
import app.cache.CacheRegistry
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.appevents.i_2
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdDispatcher
import java.util.UUID

class NativeAdListener(
    private val startTime: Long, private val adId: String, private val page: String,
    private val loader: MaxNativeAdLoader, private val holder: Holder
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        val requestTime = System.currentTimeMillis() - startTime
        val event = AdEventTracker.buildEvent(
            page, adId, "native",
            revenue = i_2.y(ad.revenue), isLoaded = true,
            creativeId = UUID.randomUUID().toString(),
            requestTime = requestTime, network = ad.networkName,
            platform = 1
        )
        val adItem = NativeCachedAd(adId, ad, 1, event, loader).apply {
            loadingState = LoadingState.LOADED
        }
        // The holder's secondary must be an l_2 whose a_4 is the MixAdConfig and whose b is the
        // cache mode string; any other shape throws at these casts.
        val holder = holder.secondary as l_2
        val adUnit = holder.a_4 as MixAdConfig
        CacheRegistry.removeAdUnit(adUnit.adId)
        // pool level 10 is cached directly, other levels go to the weighted pool
        if (adUnit.poolLevel == 10) {
            AdDispatcher.cacheAd(holder.b as String, adItem)
        } else {
            // The pool item carries the unit's weight and level: a unit at level 2 with weight 5
            // lands here rather than in the cache.
            AdDispatcher.addPoolAd(
                AdPoolAdItem(
                    adUnit.weight, adUnit.poolLevel, "native", adItem
                )
            )
        }
        AdEventTracker.trackAdResponse(adItem.event)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        // As on load, requestTime runs from startTime. The AdError uses the constructor's adId,
        // while the tracked event uses the config's adId and the mode string as its page.
        val requestTime = System.currentTimeMillis() - startTime
        val adError = AdError(
            error.code, error.message, 1, "native", adId,
            requestTime
        )
        buildStringWithInt(error.code, "native ads loaded failed: ", "-", error.message, ", id=").append(adId).toString()
        val holder = holder.secondary as l_2
        val adUnit = holder.a_4 as MixAdConfig
        CacheRegistry.removeAdUnit(adUnit.adId)
        AdEventTracker.trackAdResponse(
            AdEventTracker.buildEvent(
                holder.b as String, adUnit.adId, "native",
                revenue = 0.0, isLoaded = false,
                responseError = adError.code.toString(),
                responseErrorMessage = adError.message,
                requestTime = adError.requestTime,
                platform = 1
            )
        )
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        val holder = holder.secondary as l_2
        val event = AdEventTracker.buildEvent(
            page, adId, "native",
            revenue = 0.0, isLoaded = true, creativeId = ad.creativeId, network = ad.networkName,
            platform = 1
        )
        // When the queue is empty the click is not reported. Otherwise the event is copied with
        // the last entry's topRequestEventId.
        AdQueue.peekLast()
            ?.let {
                AdEventTracker.trackAdClick(
                    event?.copy(
                        topRequestEventId = it.topRequestEventId
                    )
                )
            }
    }
}
