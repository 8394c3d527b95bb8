/*
 * Holds a click count for one date, stored under the JSON keys date and count.
 */
package com.xm.sdk.ad.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdClickRecord(
    @Json(name = "date")
    val date: String,
    @Json(name = "count")
    val count: Int
)
