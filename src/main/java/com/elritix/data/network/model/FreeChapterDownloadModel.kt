package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A free chapter download offer. The property names are the ones the free-range mapper reads them
 * by (ModelMapper3 kind 0, which builds FreeChapterDownload(chapterId, chapterNum, price, limit)
 * from them in this order): the range's last chapter, its chapter count, its price.
 */
data class FreeChapterDownloadModel(
    @Json(name = "chapterId") val bookId: Int = 0,
    @Json(name = "count") val chapterId: Int = 0,
    @Json(name = "price") val count: Int = 0,
    val status: Int = 0,
)
