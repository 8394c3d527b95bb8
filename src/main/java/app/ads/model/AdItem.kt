/*
 * Models a loaded ad as one of several sealed kinds, each with an id, a mutable load state, its
 * load time, a format code and an optional event. Readiness is decided in one when over the
 * subclasses. Each branch first expires the ad 50 minutes after loadedTime. Interstitial, app-open
 * and rewarded items then need a non-null ad, plus, under format 1, the AppLovin MAX ad's own
 * flag. Banners need LOADED, and native ads need both.
 */
package app.ads.model

import android.os.SystemClock
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import group.mix.ad.domain.LoadingState
import java.util.concurrent.TimeUnit

sealed class AdItem(
    val id: String,
    var loadingState: LoadingState,
    val loadedTime: Long,
    val format: Int,
    val event: AdEvent?
) {


    /** [isReady] under the name the ad pool's filters call. */
    fun isReady2(): Boolean = isReady

    // Format 1 holds an AppLovin MAX ad that reports its own readiness; other formats count as ready once present
    val isReady: Boolean
        get() {
            // The age test uses the monotonic elapsedRealtime clock and a strict greater-than
            // against 3,000,000 ms, so an ad aged exactly 3,000,000 ms is still ready and one aged
            // 3,000,001 ms is not.
            return when (this) {
                is InterstitialAdItem -> {
                    if (SystemClock.elapsedRealtime() - loadedTime > TimeUnit.MINUTES.toMillis(50)) {
                        return false
                    }
                    if (ad == null) {
                        return false
                    }
                    // Format 1 requires ad to be a MaxInterstitialAd, or the cast throws; any
                    // other format skips the SDK check.
                    return if (format == 1) (ad as MaxInterstitialAd).isReady else true
                }

                is AppOpenAdItem -> {
                    if (SystemClock.elapsedRealtime() - loadedTime > TimeUnit.MINUTES.toMillis(50)) {
                        return false
                    }
                    if (ad == null) {
                        return false
                    }
                    return if (format == 1) (ad as MaxAppOpenAd).isReady else true
                }


                is RewardedAdItem -> {
                    if (SystemClock.elapsedRealtime() - loadedTime > TimeUnit.MINUTES.toMillis(50)) {
                        return false
                    }
                    if (ad == null) {
                        return false
                    }
                    return if (format == 1) (ad as MaxRewardedAd).isReady else true
                }

                is BannerAdItem -> {
                    // A banner has no ad object, so readiness rests on loadingState, which starts
                    // at LOADING and stays unready until set to LOADED.
                    if (SystemClock.elapsedRealtime() - loadedTime > TimeUnit.MINUTES.toMillis(50)) {
                        return false
                    }
                    if (loadingState != LoadingState.LOADED) {
                        return false
                    }

                    return true
                }

                is NativeCachedAd -> {
                    if (SystemClock.elapsedRealtime() - loadedTime > TimeUnit.MINUTES.toMillis(50)) {
                        return false
                    }
                    if (ad == null) {
                        return false
                    }
                    // Unlike the full ad kinds above, a native ad also needs its state set to
                    // LOADED.
                    if (loadingState != LoadingState.LOADED) {
                        return false
                    }
                    return true
                }

            }
        }

    /** Past the 50 minutes an ad stays usable after its load; the pool drops it then. */
    val expired: Boolean
        get() = SystemClock.elapsedRealtime() - loadedTime > TimeUnit.MINUTES.toMillis(50)

    fun isExpired(): Boolean = expired

    /** Ready and not past its 50 minutes, as the reader's bottom banner picks a cached ad. */
    fun isValid(): Boolean = isReady && !expired

}
