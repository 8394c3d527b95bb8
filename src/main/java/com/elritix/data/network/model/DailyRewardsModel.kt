package com.elritix.data.network.model

/**
 * Today's reward.
 */
data class DailyRewardsModel(
    val reward: String = "",
    val premiumName: String = "",
)
