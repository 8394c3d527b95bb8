package domain

import app.model.Book

/**
 * One page of a book list (the store's "more" lists and the rankings): its books, the total and
 * where the next page starts (null on the last page).
 */
data class BookListPage(val books: List<Book>, val total: Int = 0, val next: Int? = null)
