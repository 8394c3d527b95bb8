package com.elritix.data.network.model

/**
 * The fan ranking of a book.
 */
data class FanRanksListModel(
    val total: Int = 0,
    val description: String = "",
    val ranks: List<BookRewardModel> = emptyList(),
)
