// Stand-in for the Moloco SDK's rewarded-ad internals in com.moloco.sdk.internal.publisher: the
// show listener that hears of a completed rewarded video (f_2) and the ad of an ad unit (e_2).
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

interface f_2 {
    fun onRewardedVideoCompleted(molocoAd: MolocoAd)
}

/** The ad of the ad unit [b]. */
class e_2(@JvmField val b: String)
