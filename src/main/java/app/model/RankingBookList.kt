package app.model

/**
 * The list is star-projected, so elements read back as Any? and need casting.
 */
data class RankingBookList (
    val list: ArrayList<*>,
    val title: String
) {
    /** The title first, as the ranking mapper builds it. */
    constructor(title: String, list: List<*>) : this(ArrayList(list), title)
}
