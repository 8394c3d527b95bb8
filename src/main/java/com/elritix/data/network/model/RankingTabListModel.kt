package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The tabs of the ranking page.
 */
@JsonClass(generateAdapter = true)
data class RankingTabListModel(
    val list: List<RankingTabModel> = emptyList(),
)
