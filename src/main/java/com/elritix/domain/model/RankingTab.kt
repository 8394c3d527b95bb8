/*
 * Describes one ranking type for the ranking page: its two icons, its id and title, an optional
 * group, and the RankingSelect entries listed under it.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
        //默认icon
        val iconUrl: String,
        //选中icon
        val iconUrlActive: String,
        val rankingSelectList: List<RankingSelect>,
        //排行榜类型ID
        val rankTypeId: Int,
        //排行榜类型名称
        val rankTypeTitle: String,
        val rankGroupId: Int,
        val rankGroupTitle: String
) : Serializable {
    /**
     * For tabs with no group, this sets the group id to 0 and the group title to an empty string.
     */
    constructor(
            iconUrl: String,
            iconUrlActive: String,
            rankingSelectList: List<RankingSelect>, rankTypeId: Int, rankTypeTitle:
            String
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
