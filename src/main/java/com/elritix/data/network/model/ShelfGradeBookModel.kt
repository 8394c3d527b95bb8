package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * A book recommended to the shelf for a grade.
 */
data class ShelfGradeBookModel(
    val bookId: Int = 0,
    val bookName: String = "",
    val sectionId: Int = 0,
    val cover: ImageModel? = null,
    val authorName: String = "",
    val intro: String = "",
    val grade: Int = 0,
)
