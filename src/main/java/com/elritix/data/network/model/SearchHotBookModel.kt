package com.elritix.data.network.model

/**
 * The search page's recommended books the API returns (v1/hotsearch.book): their position id,
 * title and books.
 */
data class SearchHotBookModel(
    val posId: Int = 0,
    val title: String = "",
    val list: List<SearchBookModel> = emptyList(),
)
