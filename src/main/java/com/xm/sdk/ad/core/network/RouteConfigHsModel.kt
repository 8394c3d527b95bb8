/*
 * Holds one required string under the JSON key fb.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteConfigHsModel(
  @Json(name = "fb") val fb: String
)
