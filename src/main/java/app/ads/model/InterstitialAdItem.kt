package app.ads.model

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

/**
 * A cached an interstitial (AdMob InterstitialAd or MAX MaxInterstitialAd). Starts LOADING, but isReady for this type checks only age and the ad.
 */
class InterstitialAdItem(
    id: String,
    val ad: Any?,
    format: Int,
    event: AdEvent?,
) : AdItem(
    id = id,
    loadingState = LoadingState.LOADING,
    format = format,
    loadedTime = SystemClock.elapsedRealtime(),
    event = event
)
