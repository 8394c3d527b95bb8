package app.ads.model

import android.os.SystemClock
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import group.mix.ad.domain.LoadingState

/**
 * A cached native ad (AdMob NativeAd or MAX MaxAd) with the MAX loader that produced it (null for
 * AdMob). Starts LOADING; isReady needs it marked LOADED.
 */
class NativeCachedAd(
    id: String,
    val ad: Any?,
    format: Int,
    event: AdEvent?,
    val loader: MaxNativeAdLoader? = null,
) : AdItem(
    id = id,
    loadingState = LoadingState.LOADING,
    format = format,
    loadedTime = SystemClock.elapsedRealtime(),
    event = event
) {
    /** The network's native ad object, under the reader's name. */
    /** The AdMob native ad it holds (null for a MAX one). */
    val nativeAd: com.google.android.gms.ads.nativead.NativeAd? get() = ad as? com.google.android.gms.ads.nativead.NativeAd
}
