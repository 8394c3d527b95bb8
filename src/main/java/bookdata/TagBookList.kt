package bookdata

import app.searchmodel.SearchBook

/** One page of a tag's books, as the tag page's list observer reads it. */
data class TagBookList(
    val books: List<SearchBook>,
)
