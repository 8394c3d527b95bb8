package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One recharge record (user.charge): what was paid, the coins and premium it gave, the product and
 * the channel. The property names are the ones the popup mapper reads them by (ModelMapper kind 2,
 * which builds a PurchaseDetail); the JSON names are the server's.
 */
data class PurchaseDetailModel(
    @Json(name = "orderFee") val sales: Float = 0f,
    @Json(name = "orderCoin") val original: Int = 0,
    @Json(name = "orderPremium") val price: Int = 0,
    @Json(name = "orderModify") val coin: Int = 0,
    @Json(name = "productName") val description: String = "",
    @Json(name = "channelName") val promotionInfo: String = "",
    @Json(name = "currencyCode") val label: String = "",
)
