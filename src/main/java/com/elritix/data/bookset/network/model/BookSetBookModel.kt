package com.elritix.data.bookset.network.model

import com.elritix.common.network.model.ImageModel

/**
 * A book of a book set or of a book-set recommendation.
 */
data class BookSetBookModel(
    val id: Int = 0,
    val name: String = "",
    val authorName: String = "",
    val intro: String = "",
    val label: String = "",
    val className: String = "",
    val status: Int = 0,
    val wordCount: Int = 0,
    val cover: ImageModel? = null,
    val score: Float = 0f,
    val readNum: Int = 0,
    val sectionId: Int = 0,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val updateTime: Long = 0L,
    val totalChapters: Int = 0,
    val badgeText: String = "",
)
