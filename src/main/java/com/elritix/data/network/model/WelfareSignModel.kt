package com.elritix.data.network.model

/**
 * The sign-in calendar, its ad bonus and how many days were signed.
 */
data class WelfareSignModel(
    val days: List<WelfareSignDayModel> = emptyList(),
    val adExists: Boolean = false,
    val adReward: Int = 0,
    val adCoin: Int = 0,
    val totalSign: Int = 0,
)
