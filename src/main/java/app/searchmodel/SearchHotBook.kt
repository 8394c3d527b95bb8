package app.searchmodel

/** The books recommended on the search page, under the title of their position. */
data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>,
)
