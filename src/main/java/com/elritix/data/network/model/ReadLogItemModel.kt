package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * One entry of the user's reading history.
 */
data class ReadLogItemModel(
    val bookId: Int = 0,
    val bookName: String = "",
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val chapterPosition: Int = 0,
    val chapterCount: Int = 0,
    val readTime: Long = 0L,
    val cover: ImageModel? = null,
    val updateTime: Long = 0L,
)
