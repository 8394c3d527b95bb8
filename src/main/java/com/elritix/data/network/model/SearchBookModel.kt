package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/**
 * A book of a search, tag or genre list as the server sends it: the book fields those lists show.
 */
data class SearchBookModel(
    val id: Int = 0,
    val sectionId: Int = 0,
    val name: String = "",
    val authorName: String = "",
    val intro: String = "",
    val tags: String = "",
    val subclassName: String = "",
    val bookTag: String = "",
    val status: Int = 0,
    val wordCount: Int = 0,
    val className: String = "",
    val label: String = "",
    val cover: ImageModel? = null,
    val score: Float = 0f,
    val totalPv: String = "",
    val chapterCount: Int = 0,
    val voteNumber: Int = 0,
    val readNumber: Int = 0,
    val traceId: String = "",
)
