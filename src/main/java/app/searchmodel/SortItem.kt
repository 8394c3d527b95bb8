package app.searchmodel

/** One sort order: its id, the name shown and the label it is reported by. */
data class SortItem(
    val id: Int,
    val name: String,
    val label: String,
)
