package com.elritix.data.network.request

/**
 * A search request: the page, the keyword, the result type, the sections to search and the
 * results page's filters (null: not chosen).
 */
data class SearchModel(
    val page: Int = 0,
    val keyword: String = "",
    val type: String = "",
    val sectionFilter: IntArray = intArrayOf(),
    val status: Int? = null,
    val category: Int? = null,
)
