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

    /** The ranking's books (the list holds RankBooks). */
    @Suppress("UNCHECKED_CAST")
    val books: List<RankBook> get() = list as List<RankBook>
}
