package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * A set of recommended books.
 */
@JsonClass(generateAdapter = true)
data class RecommendModel(
    val books: List<BookModel> = emptyList(),
) {
    /** What a tap on a recommendation asks for: mark the book read, or add it to the library. */
    enum class Action {
        MARK_READ,
        ADD,
    }
}
