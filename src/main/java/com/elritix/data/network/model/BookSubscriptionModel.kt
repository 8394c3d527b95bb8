package com.elritix.data.network.model

/**
 * A book's subscription state for the user: the chapters bought, until when, whether the next
 * chapter is bought on its own, and the prices the server shows with it.
 */
data class BookSubscriptionModel(
    val chapterIds: List<Int> = emptyList(),
    val endTime: Long = 0L,
    val isAutoBuy: Boolean = false,
    val discountRelief: String = "",
    val discount: String = "",
    val originalPrice: String = "",
    val realPrice: String = "",
    val vipPrice: String = "",
)
