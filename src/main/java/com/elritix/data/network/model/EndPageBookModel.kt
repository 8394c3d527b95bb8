package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * The book recommended at the end of another, with its opening chapters.
 */
data class EndPageBookModel(
    val bookId: Int = 0,
    val wordCount: Int = 0,
    val label: String = "",
    val status: Int = 0,
    val subclassId: Int = 0,
    val authorName: String = "",
    val shortIntro: String = "",
    val sectionId: Int = 0,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val name: String = "",
    val bookAddonIcon: String = "",
    val intro: String = "",
    val subclassName: String = "",
    val readNumber: Int = 0,
    val cover: ImageModel? = null,
    val totalRows: Int = 0,
    val posId: Int = 0,
    val continueChapterId: Int = 0,
    val badgeText: String = "",
    val recommendText: String = "",
    val chapters: List<EndPageChapterModel> = emptyList(),
    val score: Float = 0f,
    val totalPv: String = "",
    val bookTags: String = "",
)
