package com.elritix.domain.model

/**
 * The user's balances: coins, premium and vouchers.
 */
data class Balance(
    val coin: Int = 0,
    val premium: Int = 0,
    val vouchers: Int = 0,
)
