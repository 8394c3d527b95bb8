package com.elritix.data.network.model

/**
 * A VIP plan on sale.
 */
data class PremiumModel(
    val id: Int = 0,
    val original: Int = 0,
    val current: Int = 0,
    val duration: Int = 0,
    val sale: Int = 0,
    val priceText: String = "",
    val priceSymbol: String = "",
    val productId: String = "",
    val productIdIos: String = "",
    val durationDesc: String = "",
    val originalText: String = "",
)
