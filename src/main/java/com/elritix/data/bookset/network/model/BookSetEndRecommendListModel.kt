package com.elritix.data.bookset.network.model

/**
 * Books recommended at the end of a book, and how many there are.
 */
data class BookSetEndRecommendListModel(
    val count: Int = 0,
    val books: List<BookSetBookModel> = emptyList(),
)
