package com.elritix.data.network.request

/**
 * Chapters of a book to unlock (or price) in one request; autoSubscribe keeps unlocking the next
 * paid chapters; type 1 is an unlock by count from the current chapter.
 */
data class ChapterBatchModel(
    val bookId: Int = 0,
    val chapterIds: IntArray = intArrayOf(),
    val autoSubscribe: Boolean = false,
    val type: Int = 0,
)
