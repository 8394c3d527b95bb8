package com.elritix.data.network.model

/**
 * A message that opens a deep link, possibly about a book.
 */
data class DLMessageModel(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val deepLink: String = "",
    val image: String = "",
    val dataType: Int = 0,
    val dataId: Int = 0,
    val readStatus: Int = 0,
    val createTime: Long = 0L,
    val endTime: Long = 0L,
    val book: BookModel? = null,
    val allMessageId: String = "",
)
