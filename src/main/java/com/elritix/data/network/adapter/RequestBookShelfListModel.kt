package com.elritix.data.network.adapter

import com.squareup.moshi.JsonClass

/**
 * One shelf entry as the shelf sync request sends it: the book, its folder and its place on the
 * shelf.
 */
class RequestBookShelfListModel(
    val bookId: Int = 0,
    val tId: String = "",
    val folderName: String = "",
    val orderFile: Float = 0f,
    val order: Float = 0f,
    val top: Int = 0,
    val createTime: Long = 0,
)
