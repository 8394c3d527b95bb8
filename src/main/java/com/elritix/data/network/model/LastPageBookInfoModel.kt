package com.elritix.data.network.model

/**
 * The book facts shown on a book's last page.
 */
data class LastPageBookInfoModel(
    val bookId: Int = 0,
    val status: Int = 0,
    val wordCount: Int = 0,
    val chapterCount: Int = 0,
)
