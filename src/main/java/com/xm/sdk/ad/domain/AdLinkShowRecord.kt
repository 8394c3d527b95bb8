/*
 * Pairs a Long time with a remaining count, under the JSON keys first_show_time and remain_count.
 */
package com.xm.sdk.ad.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdLinkShowRecord(
    @Json(name = "first_show_time")
    val time: Long,
    @Json(name = "remain_count")
    val remainCount: Int
)
