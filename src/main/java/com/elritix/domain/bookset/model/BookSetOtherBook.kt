package com.elritix.domain.bookset.model

import com.elritix.domain.model.Image

/**
 * A book recommended with a book set.
 */
data class BookSetOtherBook(
    val id: Int = 0,
    val name: String = "",
    val authorName: String = "",
    val intro: String = "",
    val label: String = "",
    val className: String = "",
    val status: Int = 0,
    val wordCount: Int = 0,
    val cover: Image? = null,
    val score: Float = 0f,
    val readNum: Int = 0,
    val sectionId: Int = 0,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val updateTime: Long = 0L,
    val totalChapters: Int = 0,
    val badgeText: String = "",
)
