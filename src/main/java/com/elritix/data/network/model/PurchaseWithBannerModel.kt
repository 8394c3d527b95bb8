package com.elritix.data.network.model

import app.model.PurchaseWithBanner
import com.facebook.appevents.T

/**
 * The top-up products the server offers (charge.list): [list] the products.
 */
data class PurchaseWithBannerModel(
    val list: List<PurchaseProductModel> = emptyList(),
) {
    fun toDomain(): PurchaseWithBanner = PurchaseWithBanner(list.map { it.T() })
}
