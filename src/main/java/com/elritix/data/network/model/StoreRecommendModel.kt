package com.elritix.data.network.model

/**
 * One recommendation block of the store; type "tj" marks a block whose books are shown in random
 * order.
 */
data class StoreRecommendModel(
    val type: String = "",
    val books: List<BookModel> = emptyList(),
)
