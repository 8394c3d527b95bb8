/*
 * Holds an optional banner view, stamped with elapsedRealtime at construction and starting at
 * LOADING. Having no ad object, its readiness rests on loadingState.
 */
package app.ads.model

import android.os.SystemClock
import group.mix.ad.domain.LoadingState
import group.mix.ad.view.CustomBannerAdView

class BannerAdItem(id: String, val bannerView: CustomBannerAdView?, format: Int, event: AdEvent?) :
    AdItem(
        id = id,
        loadingState = LoadingState.LOADING,
        format = format,
        loadedTime = SystemClock.elapsedRealtime(),
        event = event,
    ) {
    /** The banner view under the MAX banner listener's name. */
    val view: CustomBannerAdView? get() = bannerView
}
