package com.elritix.data.network.model

/**
 * What a completed recharge credited: coins and points.
 */
data class RechargeSuccessModel(
    val coins: Int = 0,
    val point: Int = 0,
    val points: Int = 0,
)
