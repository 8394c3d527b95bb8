package com.elritix.data.network.request

/**
 * Ad-free time to buy with balance: the package and its length in minutes.
 */
data class ExchangeFreeAdTimeModel(
    val skuId: Int = 0,
    val minutes: Int = 0,
)
