package com.elritix.data.network.model

/**
 * One choice inside a ranking tab, such as a period or a sort.
 */
data class RankingSelectModel(
    val id: Int = 0,
    val sort: Int = 0,
    val name: String = "",
    val code: String = "",
    val title: String = "",
    val url: String = "",
)
