/*
 * Holds three required lists: route rules under the key route, and area rules under area_ads and
 * area_content.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteConfigModel(
  @Json(name = "route") val routeSite: List<RouteRuleModel>,
  @Json(name = "area_ads") val areaAds: List<AreaRuleModel>,
  @Json(name = "area_content") val areaContent:
      List<AreaRuleModel>
)
