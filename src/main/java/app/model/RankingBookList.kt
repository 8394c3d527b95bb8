package app.model

/**
 * The list is star-projected, so elements read back as Any? and need casting.
 */
data class RankingBookList (
    val list: ArrayList<*>,
    val title: String
) {
    /** The form the model mapper builds it in: the title, then the ranking's books. */
    constructor(title: String, list: List<RankBook>) : this(ArrayList(list), title)

    /** The ranking's books (the list holds RankBooks). */
    @Suppress("UNCHECKED_CAST")
    val books: List<RankBook> get() = list as List<RankBook>
}
