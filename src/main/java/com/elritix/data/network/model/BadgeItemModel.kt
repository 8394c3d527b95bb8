package com.elritix.data.network.model

/**
 * The badge of one entry of the user page: whether it shows, its text and counts.
 */
data class BadgeItemModel(
    val show: Boolean = false,
    val message: String = "",
    val multiparty: Boolean = false,
    val unreadNum: Int = 0,
    val maxRewardValue: Int = 0,
)
