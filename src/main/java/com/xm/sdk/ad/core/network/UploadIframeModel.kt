/*
 * Holds an integer link_id, a url string and a list of strings under iframe_area_list.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadIframeModel(
    @Json(name = "link_id") val linkId: Int,
    @Json(name = "url") val url: String,
    @Json(name = "iframe_area_list") val ids: List<String>
)
