package model

/**
 * One top tag of a store section: the id reported on a click and the label shown.
 */
data class RecommendTag(
    val id: Int,
    val label: String,
)
