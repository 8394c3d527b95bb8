package com.elritix.domain.model

import app.model.Chapter

/**
 * A chapter as the reader shows it: its text, its place in the book and its neighbours (null at
 * either end of the book). price and actualUnlock are filled in after mapping from what the
 * chapter request answered.
 */
data class ChapterDetail(
    val id: Int = 0,
    val name: String = "",
    val chapterCode: Int = 0,
    val vip: Int = 0,
    val content: String = "",
    val prevChapter: Chapter? = null,
    val nextChapter: Chapter? = null,
    var price: Int = 0,
    var actualUnlock: Boolean = false,
)
