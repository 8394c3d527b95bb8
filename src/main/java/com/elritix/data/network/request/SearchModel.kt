package com.elritix.data.network.request

/**
 * A search request: the page, the keyword, the result type and the sections to search.
 */
data class SearchModel(
    val page: Int = 0,
    val keyword: String = "",
    val type: String = "",
    val sectionFilter: IntArray = intArrayOf(),
)
