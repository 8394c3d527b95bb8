package com.elritix.domain.bookset.model

/**
 * Books recommended at the end of a book, and how many there are.
 */
data class BookSetEndRecommendList(
    val count: Int = 0,
    val list: List<BookSetOtherBook> = emptyList(),
)
