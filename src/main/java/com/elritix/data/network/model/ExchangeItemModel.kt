package com.elritix.data.network.model

/**
 * One item of the exchange mall.
 */
data class ExchangeItemModel(
    val id: Int = 0,
    val type: Int = 0,
    val freeAdTime: Int = 0,
    val price: Int = 0,
    val title: String = "",
    val subTitle: String = "",
)
