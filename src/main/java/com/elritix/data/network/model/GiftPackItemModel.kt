package com.elritix.data.network.model

/**
 * One item of a gift pack.
 */
data class GiftPackItemModel(
    val id: Int = 0,
    val name: String = "",
    val count: Int = 0,
    val status: Int = 0,
    val type: Int = 0,
)
