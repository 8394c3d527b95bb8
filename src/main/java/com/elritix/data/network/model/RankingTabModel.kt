package com.elritix.data.network.model

/**
 * One tab of the ranking page with its choices.
 */
data class RankingTabModel(
    val title: String = "",
    val icon: String = "",
    val selects: List<RankingSelectModel> = emptyList(),
    val sort: Int = 0,
    val desc: String = "",
    val count: Int = 0,
    val url: String = "",
)
