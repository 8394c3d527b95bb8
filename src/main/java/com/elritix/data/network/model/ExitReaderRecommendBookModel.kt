package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * A book recommended when leaving the reader.
 */
data class ExitReaderRecommendBookModel(
    val bookId: Int = 0,
    val bookName: String = "",
    val authorName: String = "",
    val sectionId: Int = 0,
    val wordCount: Int = 0,
    val intro: String = "",
    val category: String = "",
    val status: Int = 0,
    val tags: String = "",
    val cover: ImageModel? = null,
    val badgeText: String = "",
)
