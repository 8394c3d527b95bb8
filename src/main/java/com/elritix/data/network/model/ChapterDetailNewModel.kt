package com.elritix.data.network.model

/**
 * A chapter with its price and whether the user may read it (chapterPermission 1).
 */
data class ChapterDetailNewModel(
    val chapterDetail: ChapterDetailModel = ChapterDetailModel(),
    val price: Int = 0,
    val chapterPermission: Int = 0,
)
