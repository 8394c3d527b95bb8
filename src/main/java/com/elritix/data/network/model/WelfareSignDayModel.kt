package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One day of the check-in calendar: its number, the premium it gives (and with the day's extra),
 * its state ("signed", "today" …), icon, whether an event runs, and its date. The property names
 * are the ones the popup mapper reads them by (ModelMapper kind 20, which builds a WelfareSignItem).
 */
data class WelfareSignDayModel(
    @Json(name = "signedDay") val day: Int = 0,
    @Json(name = "premium") val reward: Int = 0,
    @Json(name = "finalPremium") val rewardType: Int = 0,
    @Json(name = "status") val rewardName: String = "",
    @Json(name = "iconUrl") val timestamp: String = "",
    @Json(name = "inActivity") val rewardStatus: Boolean = false,
    @Json(name = "date") val rewardCoverUrl: String = "",
)
