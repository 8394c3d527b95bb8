package com.elritix.data.network.model

/**
 * An ad-free time package that can be bought with balance.
 */
data class AdFreeExchangeModel(
    val id: Int = 0,
    val type: Int = 0,
    val freeAdTime: Int = 0,
    val price: Int = 0,
    val title: String = "",
    val subTitle: String = "",
)
