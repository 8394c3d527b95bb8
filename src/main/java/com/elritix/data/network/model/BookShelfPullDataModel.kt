package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * A page of the account's shelf as bookshelf.lists answers it: the shelf entries from the
 * requested offset and the shelf's size.
 */
data class BookShelfPullDataModel(
    val list: List<ShelfBookModel> = emptyList(),
    val total: Int = 0,
)

/** One book on the account's shelf, under the names the local shelf row (BookShelfEntity) gives them. */
data class ShelfBookModel(
    val bookId: Int = 0,
    val sectionId: Int = 0,
    val bookStatus: Int = 0,
    val bookUpdate: Long = 0,
    val bookChapters: Int = 0,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val isGive: Int = 0,
    val bookName: String = "",
    val subClassName: String = "",
    val cover: ImageModel? = null,
    val badgeText: String = "",
    val badgeColor: String = "",
    val tId: String = "",
    val folderName: String = "",
    val orderFile: Float = 0f,
    val order: Float = 0f,
    val top: Int = 0,
    val createTime: Long = 0,
    val bookUpdateState: Boolean = false,
    val totalPv: String = "",
    val sourceTotalPv: Int = 0,
)
