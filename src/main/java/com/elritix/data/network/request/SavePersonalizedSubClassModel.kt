package com.elritix.data.network.request

/**
 * The sub-genres the user picked for personalized recommendations.
 */
data class SavePersonalizedSubClassModel(
    val userId: Int = 0,
    val tags: List<Int> = emptyList(),
)
