package com.elritix.data.network.model

/**
 * A watched ad's reward as the server grants it (v1/ads.finish_new, v1/ads.reward): the
 * placement's id, the reward in vouchers, the voucher balance after it and the grant's status.
 */
data class AdRewardModel(
    val id: Int = 0,
    val rewardValue: Int = 0,
    val premium: Int = 0,
    val status: Int = 0,
)
