package com.elritix.data.preference.network.model

/**
 * The sections (site languages) to load reading preferences for.
 */
data class SectionsModel(
    val sections: IntArray = intArrayOf(),
)
