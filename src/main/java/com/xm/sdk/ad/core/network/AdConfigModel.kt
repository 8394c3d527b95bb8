/*
 * Parsed ad settings: irb is required, while cdWebview defaults to empty and cdCt to 0.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdConfigModel(
  @Json(name = "irb") val irb: Int,
  @Json(name = "cd_wv") val cdWebview: List<Int> = emptyList(),
  @Json(name = "cd_ct") val cdCt: Int = 0
)
