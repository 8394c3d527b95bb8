package com.elritix.data.network.model

/**
 * One reward given to a book and who gave it.
 */
data class BookRewardModel(
    val userId: Int = 0,
    val num: Int = 0,
    val costTime: Long = 0L,
    val avatarUrl: String = "",
    val prizeDesc: String = "",
    val name: String = "",
    val ranking: Int = 0,
    val userVipLevel: Int = 0,
    val userVipType: Int = 0,
)
