/*
 * Turns the load result of one ad unit into dispatcher and cache updates. Each outcome first
 * removes config.adId from CacheRegistry, then emits an AdLoadState, then stores the ad if it
 * loaded, and last reports a tracking event. adType 0 is handled as an app-open ad and every other
 * value as a rewarded video. The two branches differ only in the type label, the cache key and
 * whether the loaded event carries the pool level.
 */
package ads.callback

import ad.pool.MixAdConfig
import ad.tracking.AdEventTracker
import app.ads.model.AdError
import app.ads.model.AdItem
import app.ads.model.AdLoadState
import app.ads.model.AdPoolAdItem
import app.cache.CacheRegistry
import com.facebook.appevents.i_2
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdDispatcher

/**
 * adUnitId keys the emitted events and the direct cache, while config.adId is the key cleared in
 * CacheRegistry and reported as unitId.
 */
class AdEventHandler(
    val config: MixAdConfig,
    val adUnitId: String,
    val adType: Int
) {

    fun handleLoaded(ad: AdItem) {
        when(adType){
            0 -> {
                // 1. 清理加载状态
                CacheRegistry.removeAdUnit(config.adId)

                // 2. 派发事件
                AdDispatcher.emitEvent(AdLoadState(adUnitId, "appopen", 1, LoadingState.LOADED))

                // 3. 处理缓存逻辑
                if (config.poolLevel == 10) {
                    // Pool level 10 skips the weighted pool and caches the ad directly under
                    // adUnitId. Any other level, e.g. 3, goes to addPoolAd with config.weight and
                    // that level.
                    AdDispatcher.cacheAd(adUnitId, ad)
                } else {
                    AdDispatcher.addPoolAd(
                        AdPoolAdItem(
                            config.weight,
                            config.poolLevel,
                            "appopen",
                            ad),
                    )
                }
                // 4. 上报追踪
                AdEventTracker.trackAdResponse(ad.event)
            }
            else -> {
                // 1. 清理加载状态
                CacheRegistry.removeAdUnit(config.adId)

                // 2. 派发事件
                AdDispatcher.emitEvent(AdLoadState(adUnitId, "rewarded_video", 1, LoadingState.LOADED, config.poolLevel))

                // 3. 处理缓存逻辑
                if(config.poolLevel == 10){
                    // Same level-10 rule as the app-open branch, but when i_2.z(adUnitId) returns
                    // true the ad is cached under the fixed key "RewardsPopup", so all such units
                    // share one slot.
                    AdDispatcher.cacheAd(if (i_2.z(adUnitId)) "RewardsPopup" else adUnitId, ad)
                }else {
                    AdDispatcher.addPoolAd(
                        AdPoolAdItem(config.weight,
                            config.poolLevel,
                            "rewarded_video",
                            ad
                            ),
                    )
                }
                // 4. 上报追踪
                AdEventTracker.trackAdResponse(ad.event)
            }
        }
    }

    /**
     * 错误处理逻辑
     */
    fun handleError(error: AdError) {
        // Failure mirrors success without storing anything. The tracking event is built here from
        // the error, with value 0.0 and isSuccess false, since there is no ad to carry one. The
        // FAILED state omits the pool level in both branches.
        when(adType){
            0 -> {
                // 1. 清理加载状态
                CacheRegistry.removeAdUnit(config.adId)
                // 2. 派发事件
                AdDispatcher.emitEvent(AdLoadState(adUnitId, "appopen", 1, LoadingState.FAILED))
                // 3. 上报追踪
                AdEventTracker.trackAdResponse(
                    AdEventTracker.buildEvent(
                        trackingId = adUnitId,
                        unitId = config.adId,
                        adType = "appopen",
                        value = 0.0,
                        isSuccess = false,
                        errorCode = error.code.toString(),
                        errorMessage = error.message,
                        requestTimeMs = error.requestTime,
                        platform = 1
                    )
                )
            }
            else -> {
                // 1. 清理加载状态
                CacheRegistry.removeAdUnit(config.adId)
                // 2. 派发事件
                AdDispatcher.emitEvent(AdLoadState(adUnitId, "rewarded_video", 1, LoadingState.FAILED))
                // 3. 上报追踪
                AdEventTracker.trackAdResponse(
                    AdEventTracker.buildEvent(
                        trackingId = adUnitId,
                        unitId = config.adId,
                        adType = "rewarded_video",
                        value = 0.0,
                        isSuccess = false,
                        errorCode = error.code.toString(),
                        errorMessage = error.message,
                        requestTimeMs = error.requestTime,
                        platform = 1
                    )
                )
            }
        }
    }
}
