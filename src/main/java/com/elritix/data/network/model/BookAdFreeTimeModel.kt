package com.elritix.data.network.model

/**
 * Ad-free time left on a book, in seconds.
 */
data class BookAdFreeTimeModel(
    val countdown: Int = 0,
)
