package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * A book's catalog.
 */
@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    val chapters: List<SimpleChapterModel> = emptyList(),
)
