package com.elritix.data.network.model

/**
 * Header of the exchange mall: the featured price and its description.
 */
data class ExchangeHeaderModel(
    val price: Int = 0,
    val desc: String = "",
)
