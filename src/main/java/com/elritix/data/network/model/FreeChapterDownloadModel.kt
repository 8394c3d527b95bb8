package com.elritix.data.network.model

/**
 * A free chapter download offer.
 */
data class FreeChapterDownloadModel(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val count: Int = 0,
    val status: Int = 0,
)
