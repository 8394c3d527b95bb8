package com.elritix.data.network.request

/**
 * Books to fetch in one request, by id; simple asks for the short form of each book.
 */
data class BookBatchModel(
    val bookIds: IntArray = intArrayOf(),
    val simple: Boolean = false,
)
