package com.elritix.data.network.model

/**
 * One chapter offered for download, with its price.
 */
data class ChapterDownloadItemModel(
    val id: Int = 0,
    val title: String = "",
    val volumeTitle: String = "",
    val wordCount: Int = 0,
    val price: Float = 0f,
    val priceText: String = "",
    val vip: Int = 0,
    val status: Int = 0,
    val sort: Int = 0,
    val updateTime: String = "",
    val subscribed: Int = 0,
)
