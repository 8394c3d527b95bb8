package com.elritix.data.network.model

/**
 * A titled list of recently updated books.
 */
data class UpdateBookListModel(
    val title: String = "",
    val list: List<BookModel> = emptyList(),
)
