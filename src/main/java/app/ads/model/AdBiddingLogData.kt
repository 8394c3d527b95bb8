/*
 * Carries weight, pool level, ad id, type and optional price for bidding.
 */
package app.ads.model

data class AdBiddingLogData(
    val weight: Int,
    val poolLevel: Int,
    val adId: String,
    val adType: String,
    val price: Double?,
)
