package com.elritix.data.network.model

/**
 * The user's balances: coins, premium and vouchers.
 */
data class BalanceModel(
    val coins: Int = 0,
    val premium: Int = 0,
    val vouchers: Int = 0,
)
