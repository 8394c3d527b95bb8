package com.elritix.data.network.request

/**
 * A search by book name from the given offset, in one section.
 */
data class SearchByBookNameModel(
    val page: Int = 0,
    val bookName: String = "",
    val section: Int = 0,
)
