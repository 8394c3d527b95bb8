package com.elritix.data.network.request

/**
 * Personalized books that were shown to the user, in a section.
 */
data class PersonalizedBookExposeModel(
    val section: Int = 0,
    val bookIds: List<String> = emptyList(),
)
