// Stand-in for the Moloco SDK's publisher API (com.moloco.sdk.publisher): the SDK object, the ad
// types, the show listener, errors, mediation info and the creation callbacks, as the code calls them.
package com.moloco.sdk.publisher

import com.moloco.sdk.internal.MolocoLogger

/** The SDK entry point. Nothing in the app initializes it, so it reports not initialized. */
object Moloco {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}

/** What the SDK hands its listeners about one ad: the ad unit it came from. */
data class MolocoAd(val adUnitId: String)

/** Builds the ad info handed to listeners for the given ad unit. */
fun createAdInfo(adUnitId: String): MolocoAd = MolocoAd(adUnitId)

/** An error about one ad unit. */
open class MolocoAdError(val adUnitId: String, val description: String) {
    /** Why an ad object could not be created. */
    class AdCreateError(val description: String)

    override fun toString(): String = "MolocoAdError(adUnitId=$adUnitId, description=$description)"
}

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdShowFailed(molocoAdError: MolocoAdError)
    fun onAdHidden(molocoAd: MolocoAd)
    fun onAdClicked(molocoAd: MolocoAd)
}

interface InterstitialAd
interface RewardedInterstitialAd
interface NativeAd

/** The mediation platform that asks the SDK for ads. */
data class MediationInfo(val name: String)

private const val TAG = "Moloco"

/** Default callback of interstitial creation: logs what came back. */
fun c(ad: InterstitialAd?, error: MolocoAdError.AdCreateError?) {
    logCreated("InterstitialAd", ad, error)
}

/** Default callback of native ad creation: logs what came back. */
fun e(ad: NativeAd?, error: MolocoAdError.AdCreateError?) {
    logCreated("NativeAd", ad, error)
}

/** Default callback of rewarded interstitial creation: logs what came back. */
fun h(ad: RewardedInterstitialAd?, error: MolocoAdError.AdCreateError?) {
    logCreated("RewardedInterstitialAd", ad, error)
}

private fun logCreated(kind: String, ad: Any?, error: MolocoAdError.AdCreateError?) {
    if (error != null) MolocoLogger.warn(TAG, "$kind not created: ${error.description}")
    else MolocoLogger.info(TAG, "$kind created: ${ad != null}")
}
