/*
 * An area regex and a route regex with an Int ct, all three required and without defaults.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaRuleModel(
  @Json(name = "area_regex") val areaRegex: String,
  @Json(name = "route_regex") val routeRegex: String,
  @Json(name = "ct") val ct: Int
)
