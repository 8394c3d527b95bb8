/*
 * Holds an untyped app-open ad, stamped with elapsedRealtime at construction and starting at
 * LOADING.
 */
package app.ads.model

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

class AppOpenAdItem(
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
) {

}
