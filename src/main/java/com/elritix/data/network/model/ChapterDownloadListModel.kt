package com.elritix.data.network.model

/**
 * The chapters of a book offered for download, the balance, and the discount.
 */
data class ChapterDownloadListModel(
    val chapters: List<ChapterDownloadItemModel> = emptyList(),
    val total: Int = 0,
    val balance: Int = 0,
    val discount: Int = 0,
)
