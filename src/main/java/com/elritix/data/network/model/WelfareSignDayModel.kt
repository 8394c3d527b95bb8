package com.elritix.data.network.model

/**
 * One day of the sign-in calendar and its reward.
 */
data class WelfareSignDayModel(
    val day: Int = 0,
    val reward: Int = 0,
    val rewardType: String = "",
    val rewardName: String = "",
    val timestamp: Long = 0L,
    val rewardStatus: Int = 0,
    val rewardCoverUrl: String = "",
)
