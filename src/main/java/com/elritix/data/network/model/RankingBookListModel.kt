package com.elritix.data.network.model

/**
 * One ranking list: its title and books.
 */
data class RankingBookListModel(
    val title: String = "",
    val list: List<RankBookModel> = emptyList(),
)
