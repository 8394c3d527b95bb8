package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * A book as a ranking list shows it.
 */
data class RankBookModel(
    val bookId: Int = 0,
    val wordCount: Int = 0,
    val label: String = "",
    val status: Int = 0,
    val subclassId: Int = 0,
    val authorName: String = "",
    val shortIntro: String = "",
    val cover: ImageModel? = null,
    val sectionId: Int = 0,
    val name: String = "",
    val bookAddonIcon: String = "",
    val intro: String = "",
    val score: Float = 0f,
    val subclassName: String = "",
    val readNumber: Int = 0,
    val totalRows: Int = 0,
    val posId: Int = 0,
    val continueChapterId: Int = 0,
    val badgeText: String = "",
    val recommendText: String = "",
)
