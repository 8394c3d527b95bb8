package com.elritix.data.network.model

/**
 * The books recommended when leaving the reader.
 */
data class ExitReaderRecommendModel(
    val books: List<ExitReaderRecommendBookModel> = emptyList(),
)
