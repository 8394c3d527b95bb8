package com.elritix.data.network.model

/**
 * The top three rewarders of a book.
 */
data class RewardTopThreeModel(
    val total: Int = 0,
    val description: String = "",
    val items: List<RewardTopThreeItemModel> = emptyList(),
)
