package com.elritix.domain.model

import java.io.Serializable

/**
 * Equality covers all six fields, so entries with the same rankId but different icons are unequal.
 */
data class RankingSelect(
        val dataType: Int,
        //排行榜id
        val rankId: Int,
        //排行榜名称
        val rankTitle: String,
        //默认icon
        val iconUrl: String,
        //选中icon
        val iconUrlActive: String,
        val rankType: String
) : Serializable {
    /** The tab form the ranking page copies entries into: the ranking's id, its type and its title. */
    constructor(id: Int, rank: String, rankTitle: String) :
        this(dataType = 0, rankId = id, rankTitle = rankTitle, iconUrl = "", iconUrlActive = "", rankType = rank)

    /** The ranking's id, as the ranking page reads it. */
    val id: Int get() = rankId

    /** The ranking's type, as the ranking page reads it. */
    val rank: String get() = rankType
}
