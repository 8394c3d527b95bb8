package app.model

/**
 * One ranking tab of a ranking section: its id (the section the tab loads), name, link and
 * whether it is the tab shown.
 */
data class RankTitle(
    val id: Int,
    val name: String,
    val link: String,
    val selected: Boolean,
)
