/*
 * Wraps an AdItem with its weight, pool level and ad type.
 */
package app.ads.model

data class AdPoolAdItem(
    val weight: Int,
    val poolLevel: Int,
    val adType: String,
    val adItem: AdItem,
)
