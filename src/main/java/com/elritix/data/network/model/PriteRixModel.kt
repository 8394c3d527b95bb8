package com.elritix.data.network.model

/**
 * A store channel page: its recommendation blocks.
 */
data class PriteRixModel(
    val recommend: List<StoreRecommendModel> = emptyList(),
)
