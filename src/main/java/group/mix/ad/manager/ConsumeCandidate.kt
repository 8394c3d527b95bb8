/*
 * Pairs a picked ad with its source and pool item or cache key.
 */
package group.mix.ad.manager

import app.ads.model.AdItem
import app.ads.model.AdPoolAdItem

data class ConsumeCandidate(
    val source: ConsumeSource,
    val adItem: AdItem,
    val poolItem: AdPoolAdItem? = null,
    val cachePage: String? = null
)
