/*
 * Holds one route rule: a required route_regex string and four required integers keyed mint, maxt,
 * mv and mvr.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteRuleModel(
  @Json(name = "route_regex") val routeRegex: String,
  @Json(name = "mint") val minTime: Int,
  @Json(name = "maxt") val maxTime: Int,
  @Json(name = "mv") val mv: Int,
  @Json(name = "mvr") val mvr: Int
)
