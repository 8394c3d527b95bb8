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
) : Serializable
