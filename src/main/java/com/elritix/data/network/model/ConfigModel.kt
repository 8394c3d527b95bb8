/*
 * Holds the app configuration read from JSON. It maps short server keys such as "kpAdsYc" and
 * "pr3Open" onto properties with other names, and gives each property a default so that a missing
 * key still yields a usable object. A second set of read-only getters exposes the same values
 * under further names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills any omitted key from these defaults, for example guessYouLikeType 1
 * and autoTurnPageNum 3.
 */
@JsonClass(generateAdapter = true)
class ConfigModel(
    @Json(name = "pr2") val pr2: PersonalizedConfigModel = PersonalizedConfigModel(),
    @Json(name = "guessYouLikeType") val guessYouLikeType: Int = 1,
    @Json(name = "autoTurnPageNum") val autoTurnPageNum: Int = 3,
    @Json(name = "adsMove") val adsMove: Int = 0,
    @Json(name = "forcedAds") val forceAd: List<ForceAdModel> = emptyList(),
    @Json(name = "kpAdsYc") val hotOpenAppAdDelay: Long = 0,
    @Json(name = "pr3Open") val homeForYouSwitch: Int = 0,
) {
    /*
     * The same settings under the names the config mapper (ModelMapper2 kind 8) reads them by, in
     * HomeConfig's order.
     */
    val personalizedConfig: PersonalizedConfigModel get() = pr2
    val mode: Int get() = guessYouLikeType
    val level: Int get() = autoTurnPageNum
    val forceAds: List<ForceAdModel> get() = forceAd
    val style: Int get() = adsMove
    val timestamp: Long get() = hotOpenAppAdDelay
    val interval: Int get() = homeForYouSwitch
}
