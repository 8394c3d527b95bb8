package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The check-in calendar (sign.continued_list): its days, the background picture, today's and
 * tomorrow's premium and today's date. The property names are the ones the popup mapper reads them
 * by (ModelMapper kind 20, which builds a WelfareSign); the JSON names are the server's.
 */
data class WelfareSignModel(
    @Json(name = "welfareList") val days: List<WelfareSignDayModel> = emptyList(),
    @Json(name = "bgCover") val adExists: String = "",
    @Json(name = "todayPremium") val adReward: String = "",
    @Json(name = "tomorrowPremium") val adCoin: String = "",
    @Json(name = "todayDate") val totalSign: String = "",
)
