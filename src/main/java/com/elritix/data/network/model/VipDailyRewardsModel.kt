package com.elritix.data.network.model

/**
 * Today's VIP reward and whether it was taken.
 */
data class VipDailyRewardsModel(
    val reward: String = "",
    val premiumName: String = "",
    val hasReceived: Boolean = false,
    val desc: String = "",
)
