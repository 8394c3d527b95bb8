package domain

/** One reading preference the user picked: its id and name. */
data class PrefersItem(val id: Int, val name: String)
