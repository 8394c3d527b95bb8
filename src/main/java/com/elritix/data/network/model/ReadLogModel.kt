package com.elritix.data.network.model

/**
 * Where the user stopped reading a book.
 */
data class ReadLogModel(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val position: Int = 0,
    val readTime: Long = 0L,
)
