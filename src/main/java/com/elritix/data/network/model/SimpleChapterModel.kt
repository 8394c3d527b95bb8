package com.elritix.data.network.model

/**
 * A chapter as the catalog lists it.
 */
data class SimpleChapterModel(
    val id: Int = 0,
    val title: String = "",
    val vip: Int = 0,
    val code: Int = 0,
    val sequence: Int = 0,
    val wordCount: Int = 0,
    val pubTime: Int = 0,
    val price: Int = 0,
    val audioDuring: Long = -1L,
)
