package com.elritix.data.network.model

/**
 * The filters a search or tag result offers: its tags (the genres), book states and sort orders.
 */
data class SearchFilterModel(
    val genres: List<SearchFilterItemModel> = emptyList(),
    val status: List<SearchFilterItemModel> = emptyList(),
    val sort: List<SearchFilterItemModel> = emptyList(),
)

/** One choice of a search filter: its id, its name and, for a sort order, its label. */
data class SearchFilterItemModel(
    val id: String = "",
    val name: String = "",
    val label: String = "",
)
