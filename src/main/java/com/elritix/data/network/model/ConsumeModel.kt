package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Prices of the two services that spend the reader's balance: auto reading and audiobooks.
 */
@JsonClass(generateAdapter = true)
data class ConsumeModel(
    @Json(name = "auto_read") val autoRead: ConsumeItemModel = ConsumeItemModel(),
    @Json(name = "audiobook") val audioBook: ConsumeItemModel = ConsumeItemModel(),
)
