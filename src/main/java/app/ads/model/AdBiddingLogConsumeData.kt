/*
 * Holds the source, ad id and optional price of a bidding entry.
 */
package app.ads.model

data class AdBiddingLogConsumeData(
    val source: String,
    val adId: String,
    val price: Double?
)
