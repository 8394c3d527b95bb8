package com.elritix.data.network.model

/**
 * One of the top rewarders of a book.
 */
data class RewardTopThreeItemModel(
    val userId: Int = 0,
    val coin: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
)
