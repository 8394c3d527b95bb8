package com.elritix.data.network.model

/**
 * The search hot words the API returns (v1/hotsearch.words): the words, hottest first.
 */
data class SearchHotModel(
    val list: List<String> = emptyList(),
)
