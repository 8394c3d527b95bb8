package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * A chapter's text (encrypted) and its place in the book.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    val chapterId: Int = 0,
    val index: Int = 0,
    val name: String = "",
    val chapterCode: Int = 0,
    val vip: Int = 0,
    @JvmField val content: String = "",
    val prevChapter: SimpleChapterModel? = null,
    val nextChapter: SimpleChapterModel? = null,
    /** The chapter's state as stored with it (1: to be fetched again when reading offline only). */
    @JvmField val status: Int = 0,
)
