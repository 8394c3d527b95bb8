package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One premium (voucher) record of the user (user.premium, premium_more, premium_dedicated): the
 * premium given, what remains, when it was given and ends, its kind and state, and the button and
 * action its row offers. The property names are the ones the popup mapper reads them by
 * (ModelMapper kind 1, which builds a PremiumDetail); the JSON names are the server's.
 */
data class PremiumModel(
    val id: Int = 0,
    @Json(name = "coin") val original: Int = 0,
    @Json(name = "remain") val current: Int = 0,
    @Json(name = "createTime") val duration: Long = 0L,
    @Json(name = "endTime") val sale: Long = 0L,
    @Json(name = "type") val priceText: String = "",
    @Json(name = "status") val priceSymbol: Int = 0,
    @Json(name = "desc") val productId: String = "",
    @Json(name = "buttonText") val productIdIos: String = "",
    @Json(name = "action") val durationDesc: String = "",
    @Json(name = "bookName") val originalText: String = "",
)
