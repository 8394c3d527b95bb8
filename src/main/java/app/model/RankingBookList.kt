package app.model

/**
 * The list is star-projected, so elements read back as Any? and need casting.
 */
data class RankingBookList (
    val list: ArrayList<*>,
    val title: String
)
