/*
 * Initializes the Mobile Ads SDK. When its callback fires, it marks the strategy initialized and
 * then calls the listener.
 */
package group.mix.ad.admob

import android.content.Context

import com.google.android.gms.ads.MobileAds

internal fun AdMobStrategy.initializeAdMob(context: Context, initializedCompleteListener: () -> Unit) {
    MobileAds.initialize(context) {
        initialized = true
        initializedCompleteListener.invoke()
    }
}
