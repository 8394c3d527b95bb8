package model

/**
 * One top tag of a store section: the id reported on a click, the label shown and the link of its
 * books (a search link whose keyword and section the section's book list asks for).
 */
data class RecommendTag(
    val id: Int,
    val label: String,
    val link: String = "",
)
