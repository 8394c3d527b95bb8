/*
 * Ties a page, ad type and network to a load state; level defaults to 10.
 */
package app.ads.model

import group.mix.ad.domain.LoadingState

data class AdLoadState(
    val page: String,
    val adType: String,
    val network:Int,
    val state: LoadingState,
    val level: Int = 10
)
