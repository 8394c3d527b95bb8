package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The price of one consumable service.
 */
@JsonClass(generateAdapter = true)
data class ConsumeItemModel(
    @Json(name = "price") val price: Int = 0,
)
