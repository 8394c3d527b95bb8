package com.elritix.common.network.model

/**
 * The KOL (promoter) entry attached to a page of results: the promoter id, the book it promotes
 * and the deep link it opens.
 */
data class KolInfoModel(
    val id: Int = 0,
    val bookId: Int = 0,
    val deepLink: String = "",
)
