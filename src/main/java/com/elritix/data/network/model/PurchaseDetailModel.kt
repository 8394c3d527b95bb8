package com.elritix.data.network.model

/**
 * One recharge record.
 */
data class PurchaseDetailModel(
    val sales: Float = 0f,
    val original: Int = 0,
    val price: Int = 0,
    val coin: Int = 0,
    val description: String = "",
    val promotionInfo: String = "",
    val label: String = "",
)
