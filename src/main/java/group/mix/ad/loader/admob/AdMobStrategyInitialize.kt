/*
 * Starts the Mobile Ads SDK with a listener built from the strategy and the callback.
 * onInitialized then runs the completion callback without checking the status.
 */
package group.mix.ad.loader.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

internal fun initialize(
        appContext: Context,
        adStrategy: AdMobStrategy,
        initializedCompleteListener: () -> Unit,
) {
    MobileAds.initialize(appContext, InitializationListener(adStrategy, initializedCompleteListener))
}

internal fun onInitialized(adStrategy: AdMobStrategy, initializedCompleteListener: () -> Unit, status: InitializationStatus) {
    initializedCompleteListener()
}
