package com.elritix.data.network.model

/**
 * The chapters of one book the user shielded.
 */
data class ShieldBookModel(
    val bookId: Int = 0,
    val chapterIds: List<Int> = emptyList(),
)
